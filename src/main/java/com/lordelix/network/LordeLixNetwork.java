/*
 * Sets up the mod's single SimpleChannel, named from MOD_ID with path "main", and registers the
 * thunder sync message on it.
 */
package com.lordelix.network;

import com.lordelix.LordeLixMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class LordeLixNetwork
{
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server predicates both accept only the exact version string "1", so a peer with a
	 * different version is refused on this channel.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			ResourceLocation.fromNamespaceAndPath(LordeLixMod.MOD_ID, "main"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Messages get ids in registration order, so both sides must register them in the same order.
	 */
	private static int id = 0;

	private LordeLixNetwork()
	{
	}

	public static void register()
	{
		CHANNEL.registerMessage(id++, SyncThunderPacket.class,
				SyncThunderPacket::encode,
				SyncThunderPacket::decode,
				SyncThunderPacket::handle);
	}
}
