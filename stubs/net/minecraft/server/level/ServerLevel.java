// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ServerLevel implements LevelAccessor
{
	private final Map<UUID, Entity> entities = new HashMap<>();

	/**
	 * Entities are keyed by UUID, so m_8791_ finds only entities added here.
	 */
	public <T extends Entity> T add(T entity)
	{
		entities.put(entity.m_20148_(), entity);
		return entity;
	}

	public void remove(Entity entity)
	{
		entities.remove(entity.m_20148_());
	}

	public Entity m_8791_(UUID id)
	{
		return entities.get(id);
	}
}
