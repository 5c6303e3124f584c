package org.bukkit;

import static java.lang.Integer.parseInt;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.block.*;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Minecraft server and its console.
public class Server {
    private final World world = new World();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final StringBuilder output = new StringBuilder();

    public Server() { Bukkit.server = this; }

    public World getWorld() { return world; }

    public Player getPlayer(String name) { return players.computeIfAbsent(name, Player::new); }

    public Server getPluginManager() { return this; }

    public Server getServicesManager() { return this; }

    /**
     * Only methods declared on the listener's own class are found and EventHandler priority is
     * ignored, so handlers run in registration order; Bukkit orders them by priority.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Object event) {
        handlers.forEach((method, listener) -> {
            try {
                // A failing handler ends the whole call as IllegalStateException; Bukkit logs the
                // error and goes on to the next handler.
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public <T> void register(Class<T> service, T provider) { services.put(service, provider); }

    public <T> T load(Class<T> service) { return service.cast(services.get(service)); }

    public Command getPluginCommand(String name) { return commands.get(name); }

    public void print(String line) { output.append(line).append('\n'); }

    public void loadPlugin(File baseFolder) throws ReflectiveOperationException {
        final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(baseFolder, "plugins/" + description.get("name")));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command((String) name)));
        plugin.onEnable();
    }

    /**
     * Bukkit's Server has no such method: it runs one script line such as "bob click 0 64 -1" or
     * "chest 0 64 0" and returns what was printed, then the sign text when the target block holds
     * a sign.
     */
    public String run(String line) {
        output.setLength(0);
        final String[] w = line.trim().replaceFirst("^chest", "- chest").split(" +");
        final Block block = w.length > 4 && w[2].matches("-?\\d+") ? world.getBlockAt(parseInt(w[2]), parseInt(w[3]), parseInt(w[4])) : null;
        final Player player = w[0].equals("-") ? null : getPlayer(w[0]);
        switch (w[1]) {
            case "chest" -> block.setType(Material.CHEST);
            case "perm" -> player.addPermission(w[2]);
            case "money" -> {
                final Economy economy = load(Economy.class);
                economy.depositPlayer(player, Double.parseDouble(w[2]));
                print("balance $" + economy.getBalance(player));
            }
            case "sign" -> {
                block.setBlockData(new WallSign(BlockFace.valueOf(w[5].toUpperCase())));
                final Sign sign = (Sign) block.getState();
                sign.setLine(0, w[6]);
                callEvent(new SignChangeEvent(block, player, sign));
                if (block.getState() instanceof Sign) sign.update();
            }
            case "click", "sneak-click" -> {
                final PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block);
                player.setSneaking(w[1].startsWith("sneak"));
                callEvent(event);
                print(event.isCancelled() ? "cancelled" : "not cancelled");
            }
            case "break" -> {
                final BlockBreakEvent event = new BlockBreakEvent(block, player);
                callEvent(event);
                if (!event.isCancelled()) block.setType(Material.AIR);
            }
            default -> {
                final String[] words = line.substring(line.indexOf('/') + 1).split(" ");
                final Command command = commands.get(words[0]);
                final String[] args = Arrays.copyOfRange(words, 1, words.length);
                if (w[1].equals("tab")) print(command.getTabCompleter().onTabComplete(player, command, words[0], args).toString());
                else command.getExecutor().onCommand(player, command, words[0], args);
            }
        }
        if (block != null && block.getState() instanceof Sign sign) print("sign: " + String.join(" | ", sign.getLines()));
        return output.toString();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        final Server server = new Server();
        server.register(Economy.class, new Economy());
        server.loadPlugin(new File("."));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            System.out.println("> " + line);
            System.out.print(server.run(line));
        });
    }
}
