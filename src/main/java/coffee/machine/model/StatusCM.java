/*
 * Holds a snapshot of machine status in usable units: mode, status and error codes, temperature,
 * current drink and a drink count. It is filled either directly or from a StatusCMAnswer, and
 * setters keep every field changeable afterwards. toString turns the three codes into text through
 * the getString methods of CMM, CMS and CME. It prints one field per tab-indented line.
 */
package coffee.machine.model;

import coffee.machine.model.answer.StatusCMAnswer;
import coffee.machine.model.code.CME;
import coffee.machine.model.code.CMM;
import coffee.machine.model.code.CMS;

public class StatusCM {
	private int mode;
	private int status;
	private int statusError;
	private double temperature;
	private int currentDrink;
	private int countDrink;
	
        public StatusCM(int mode, int status, int statusError, double temperature, int currentDrink, int countDrink) {
		super();
		this.mode = mode;
		this.status = status;
		this.statusError = statusError;
		this.temperature = temperature;
		this.currentDrink = currentDrink;
		this.countDrink = countDrink;
	}
        /**
         * Copies the reply field by field, and only temperature is converted.
         */
        public StatusCM(StatusCMAnswer ans) {
		super();
		this.mode = ans.getMode();
		this.status = ans.getStatus();
		this.statusError = ans.getStatusError();
		// The reply's temperature is an integer in tenths, so 853 becomes 85.3.
		this.temperature = ans.getTemperature()/10.0;
		this.currentDrink = ans.getDrink();
		this.countDrink = ans.getCountDrink();
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatusError() {
		return statusError;
	}
	public void setStatusError(int statusError) {
		this.statusError = statusError;
	}
	public double getTemperature() {
		return temperature;
	}
	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}
	public int getCurrentDrink() {
		return currentDrink;
	}
	public void setCurrentDrink(int currentDrink) {
		this.currentDrink = currentDrink;
	}
	public int getCountDrink() {
		return countDrink;
	}
	public void setCountDrink(int countDrink) {
		this.countDrink = countDrink;
	}
	
	/**
	 * Returns a multi-line block: a header line, then one labelled field per line, each ending in
	 * a newline.
	 */
	public String toString() {
		String out = " StatusCM\n";
		out += "	mode - " + CMM.getString(mode) + "\n";
		out += "	status - " +CMS.getString(status) + "\n";
		out += "	statusError - " +CME.getString(statusError) + "\n"; 
		out += "	temperature - " +temperature + "\n";
		out += "	currentDrink - " +currentDrink + "\n";
		out += "	countDrink - " +countDrink + "\n";
		return out;
	}
}
