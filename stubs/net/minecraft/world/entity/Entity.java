// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class Entity
{
	protected final Map<Capability<?>, Object> capabilities = new HashMap<>();
	private final UUID uuid = UUID.randomUUID();
	private final CompoundTag persistentData = new CompoundTag();
	public double x, y, z;
	public float height = 1.8F;
	public boolean alive = true;
	public boolean invisible;

	public UUID m_20148_()
	{
		return uuid;
	}

	public boolean m_6084_()
	{
		return alive;
	}

	public CompoundTag getPersistentData()
	{
		return persistentData;
	}

	/**
	 * Ignores the player, unlike Minecraft, where spectators and some teammates can see invisible
	 * entities.
	 */
	public boolean m_20177_(Player player)
	{
		return invisible;
	}

	public double m_20280_(Entity other)
	{
		return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
	}

	public float m_278726_()
	{
		return height + 0.5F;
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<T> getCapability(Capability<T> capability, Object side)
	{
		// A plain Optional, not Forge's LazyOptional.
		return Optional.ofNullable((T) capabilities.get(capability));
	}
}
