package org.bukkit.permissions;

import java.util.*;

// Stand-in for Bukkit's Permissible.
public class Permissible {
    private final Set<PermissionAttachmentInfo> permissions = new HashSet<>();
    private boolean op;

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    /**
     * Every added node is granted; Bukkit attachments can also set a node to false.
     */
    public void addPermission(String node) { permissions.add(new PermissionAttachmentInfo(node)); }

    public boolean hasPermission(String name) { return op || permissions.stream().anyMatch(info -> info.getPermission().equalsIgnoreCase(name)); }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return permissions; }
}
