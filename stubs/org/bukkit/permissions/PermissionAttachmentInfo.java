package org.bukkit.permissions;

// Stand-in for Bukkit's PermissionAttachmentInfo.
public record PermissionAttachmentInfo(String getPermission) {
}
