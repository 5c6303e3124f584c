package org.bukkit.command;

// Stand-in for Bukkit's Command.
public class Command {
    private final String name;
    /**
     * Kept on Command here; Bukkit keeps executor and completer on PluginCommand.
     */
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }

    public CommandExecutor getExecutor() { return executor; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public TabCompleter getTabCompleter() { return tabCompleter; }

    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
}
