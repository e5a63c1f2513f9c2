// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.util.UUID;

public class FriendlyByteBuf extends UnpooledHeapByteBuf
{
	/**
	 * Backs itself with its own heap buffer, while Minecraft's wraps a given ByteBuf.
	 */
	public FriendlyByteBuf()
	{
		super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
	}

	public void m_130077_(UUID id)
	{
		writeLong(id.getMostSignificantBits());
		writeLong(id.getLeastSignificantBits());
	}

	public UUID m_130259_()
	{
		return new UUID(readLong(), readLong());
	}
}
