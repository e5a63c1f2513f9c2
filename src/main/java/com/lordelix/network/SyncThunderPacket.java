/*
 * Network message that carries an entity UUID and its thunder stack value. encode and decode
 * define the wire layout, and handle passes the value on to the client-side stack map.
 */
package com.lordelix.network;

import com.lordelix.client.LordeLixClient;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncThunderPacket(UUID entityId, double thunder)
{
	public static void encode(SyncThunderPacket packet, FriendlyByteBuf buffer)
	{
		// The write order here must match decode: UUID first, then the double.
		buffer.m_130077_(packet.entityId);
		buffer.writeDouble(packet.thunder);
	}

	public static SyncThunderPacket decode(FriendlyByteBuf buffer)
	{
		return new SyncThunderPacket(buffer.m_130259_(), buffer.readDouble());
	}

	public static void handle(SyncThunderPacket packet, Supplier<NetworkEvent.Context> contextSupplier)
	{
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork defers the work to the main thread, and DistExecutor runs the lambda only on
		// the client dist, so a dedicated server never loads the client class.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> LordeLixClient.applyThunderSync(packet.entityId, packet.thunder)));
		// Marks the packet consumed right away, since the work is already queued.
		context.setPacketHandled(true);
	}
}
