/*
 * Stand-in of the coffee machine device, not the machine: a small TCP server on 127.0.0.1 that
 * answers the ten commands of the machine's protocol (../shared/protocol.md) from its own state,
 * so that the library can run where no machine is reachable. It is not part of the library's jar.
 *
 * Start: java stubs/coffee/machine/stub/CoffeeMachineStandIn.java [port]   (default 2080)
 */
package coffee.machine.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CoffeeMachineStandIn {

    static final int TRADE = 2, WAIT = 1000;
    static final int OK = 0, INVALID_MODE = 1, NO_SUCH_DRINK = 100, BAD_CONTAINER = 101,
            BAD_FULLNESS = 102, BAD_SUGAR = 103, PREPARE_IMPOSSIBLE = 104;
    /** Preparation steps (CMS) that GetStatus moves through, one per request, before WAIT. */
    static final int[] STEPS = {100, 120, 133};
    static final Charset CP1251 = Charset.forName("cp1251");

    /** One recipe step: the container it draws on (0 to 4) and how much. */
    public static class Step {
        final int container, id, mixerDelay, nextDelay, water;
        final double amount;

        public Step(int container, int id, double amount, int mixerDelay, int nextDelay, int water) {
            this.container = container;
            this.id = id;
            this.amount = amount;
            this.mixerDelay = mixerDelay;
            this.nextDelay = nextDelay;
            this.water = water;
        }
    }

    public static class Topping {
        final String name;
        final int count, cost;

        public Topping(String name, int count, int cost) {
            this.name = name;
            this.count = count;
            this.cost = cost;
        }
    }

    public static class Recipe {
        final int sugar, mixer, topping, cost, id;
        final String name, fullName;
        final List<Step> steps;

        public Recipe(String name, String fullName, int sugar, int mixer, int topping, int cost, int id, Step... steps) {
            this.name = name;
            this.fullName = fullName;
            this.sugar = sugar;
            this.mixer = mixer;
            this.topping = topping;
            this.cost = cost;
            this.id = id;
            this.steps = Arrays.asList(steps);
        }
    }

    public int mode = TRADE, status = WAIT, error = 0, temperature = 925, currentDrink = 0, drinksMade = 0;
    public final double[] fullness = new double[12];
    /** Drink numbers need not run on without gaps: GetRecipe answers the next drink that exists. */
    public final TreeMap<Integer, Recipe> recipes = new TreeMap<>();
    public final Map<Integer, Topping> toppings = new LinkedHashMap<>();
    public final String[] version = {"CM-2026-0117", "2.4.1", "CM 1.07", "SM 0.9"};
    public boolean needCupAsks = true;
    public boolean mixerReady = true;
    /** When above 0, each answer goes out in pieces of this many bytes, as TCP segments may. */
    public int segment = 0;
    private int step = STEPS.length;

    private final ServerSocket server;
    private final List<Socket> clients = new ArrayList<>();

    public CoffeeMachineStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Arrays.fill(fullness, 500.0);
        recipes.put(1, new Recipe("Эспрессо", "Эспрессо двойной", 0, 0, 0, 150, 1001,
                new Step(0, 11, 14.0, 0, 0, 60)));
        recipes.put(2, new Recipe("Tea", "Black tea, sugar to taste", -1, 0, 0, 100, 1002,
                new Step(3, 14, 2.5, 0, 0, 200)));
        recipes.put(3, new Recipe("Cappuccino", "Cappuccino with chocolate", 2, 1, 1, 250, 1003,
                new Step(0, 11, 8.0, 0, 2, 40), new Step(1, 12, 12.5, 3, 0, 120)));
        toppings.put(1, new Topping("Chocolate", 25, 30));
        toppings.put(2, new Topping("Cinnamon", 40, 20));
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Serves in a background thread, as tests start it. */
    public void start() {
        Thread t = new Thread(this::serve, "coffee-machine-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public void serve() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                synchronized (clients) {
                    clients.add(client);
                }
                Thread t = new Thread(() -> handle(client));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Closes every open connection, as a machine that drops its clients. */
    public void dropConnections() {
        synchronized (clients) {
            for (Socket c : clients) {
                try {
                    c.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            clients.clear();
        }
    }

    public void close() throws IOException {
        server.close();
        dropConnections();
    }

    private void handle(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int command = in.readUnsignedByte();
                byte[] payload = new byte[in.readUnsignedByte()];
                in.readFully(payload);
                byte[] answer = answer(command, ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN));
                if (answer == null) {
                    break;
                }
                int piece = segment > 0 ? segment : answer.length;
                for (int from = 0; from < answer.length; from += piece) {
                    if (from > 0) {
                        Thread.sleep(50);
                    }
                    client.getOutputStream().write(answer, from, Math.min(piece, answer.length - from));
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away or the connection was dropped
        }
        try {
            client.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static ByteBuffer header(int command, int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).put((byte) command).put((byte) (size - 2));
    }

    synchronized byte[] answer(int command, ByteBuffer p) {
        switch (command) {
            case 1: {
                ByteBuffer a = header(command, 13).put((byte) mode).putShort((short) status).putShort((short) error)
                        .putShort((short) temperature).putShort((short) currentDrink).putShort((short) drinksMade);
                if (step < STEPS.length) {
                    step++;
                    status = step < STEPS.length ? STEPS[step] : WAIT;
                }
                return a.array();
            }
            case 2: {
                int m = p.get() & 0xFF;
                boolean known = m <= 6;
                if (known) {
                    mode = m;
                }
                return header(command, 4).put((byte) (known ? OK : INVALID_MODE)).put((byte) mode).array();
            }
            case 7:
            case 8: {
                int c = p.get() & 0xFF;
                int code = c < fullness.length ? OK : BAD_CONTAINER;
                if (code == OK && command == 7) {
                    double value = p.getDouble();
                    if (value >= 0) {
                        fullness[c] = value;
                    } else {
                        code = BAD_FULLNESS;
                    }
                }
                double now = c < fullness.length ? fullness[c] : 0;
                return header(command, 12).put((byte) code).put((byte) c).putDouble(now).array();
            }
            case 9:
            case 10: {
                int drink = p.getShort() & 0xFFFF;
                int sugar = p.get() & 0xFF;
                Recipe r = recipes.get(drink);
                byte[] blocks = new byte[9];
                int code = check(r, sugar, blocks);
                if (code == OK && command == 9) {
                    for (Step s : r.steps) {
                        fullness[s.container] -= s.amount;
                    }
                    drinksMade++;
                    currentDrink = drink;
                    step = 0;
                    status = STEPS[0];
                }
                return header(command, 12).put((byte) code).put(blocks).array();
            }
            case 11: {
                Map.Entry<Integer, Recipe> next = recipes.ceilingEntry(p.getShort() & 0xFFFF);
                Recipe r = next == null ? null : next.getValue();
                ByteBuffer a = header(command, 181).put((byte) (r == null ? NO_SUCH_DRINK : OK))
                        .putShort((short) (r == null ? 0 : next.getKey()));
                if (r != null) {
                    a.put((byte) r.sugar).put((byte) r.mixer).put((byte) r.steps.size()).put((byte) r.topping);
                    for (Step s : r.steps) {
                        a.put((byte) s.container).putShort((short) s.id).putDouble(s.amount)
                                .putShort((short) s.mixerDelay).putShort((short) s.nextDelay).putShort((short) s.water);
                    }
                    a.position(77);
                    text(a, r.name, 32, CP1251);
                    text(a, r.fullName, 64, CP1251);
                    a.putInt(r.cost).putInt(r.id);
                }
                return a.array();
            }
            case 12: {
                int t = p.get() & 0xFF;
                Topping top = toppings.get(t);
                ByteBuffer a = header(command, 73).put((byte) OK);
                if (top != null) {
                    a.putShort((short) t).putShort((short) top.count).putShort((short) top.cost);
                    text(a, top.name, 64, Charset.forName("US-ASCII"));
                }
                return a.array();
            }
            case 13: {
                ByteBuffer a = header(command, 122);
                for (String v : version) {
                    text(a, v, 30, CP1251);
                }
                return a.array();
            }
            case 14:
                return header(command, 3).put((byte) (needCupAsks ? 1 : 0)).array();
            default:
                return null;
        }
    }

    /**
     * The block code for a drink, marking in blocks (answer bytes 3 to 11) what stops it:
     * containers 0 to 4 at 0 to 4, the mixer dispenser at 7.
     */
    private int check(Recipe r, int sugar, byte[] blocks) {
        if (r == null) {
            return NO_SUCH_DRINK;
        }
        if (sugar > 6) {
            return BAD_SUGAR;
        }
        if (mode != TRADE) {
            return INVALID_MODE;
        }
        int code = OK;
        for (Step s : r.steps) {
            if (fullness[s.container] < s.amount) {
                blocks[s.container] = 1;
                code = PREPARE_IMPOSSIBLE;
            }
        }
        if (r.mixer != 0 && !mixerReady) {
            blocks[7] = 1;
            code = PREPARE_IMPOSSIBLE;
        }
        return code;
    }

    private static void text(ByteBuffer a, String s, int width, Charset cs) {
        byte[] field = Arrays.copyOf(s.getBytes(cs), width);
        a.put(field);
    }

    public static void main(String[] args) throws IOException {
        CoffeeMachineStandIn machine = new CoffeeMachineStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 2080);
        System.out.println("Coffee machine stand-in listening on 127.0.0.1:" + machine.getPort());
        machine.serve();
    }
}
