// Stand-in for the Bukkit API: an entity that lives and dies.
package org.bukkit.entity;

public interface LivingEntity {
}
