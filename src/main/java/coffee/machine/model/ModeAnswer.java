/*
 * Declares an empty class with no fields or methods.
 */
package coffee.machine.model;

public class ModeAnswer {

}
