// Stand-in for the Bukkit API: an entity is about to be saved by a totem; cancelled when it has none.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityResurrectEvent {

	private final LivingEntity entity;
	private final boolean cancelled;

	public EntityResurrectEvent(LivingEntity entity, boolean cancelled) {
		this.entity = entity;
		this.cancelled = cancelled;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
