// Stand-in for Minecraft's client, which posts Forge's events.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();
	public LevelAccessor f_91073_;
	public Player f_91074_;
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

	public static Minecraft m_91087_()
	{
		return INSTANCE;
	}

	public EntityRenderDispatcher m_91290_()
	{
		return entityRenderDispatcher;
	}

	/**
	 * Posts START and END back to back; Minecraft runs its tick work between them.
	 */
	public void tick()
	{
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	// Renders an entity's nametag and returns what was drawn.
	public List<Font.Draw> renderNameTag(Entity entity)
	{
		Font font = new Font();
		MinecraftForge.EVENT_BUS.post(new RenderNameTagEvent(entity, new EntityRenderer<>(font), new PoseStack(), null, 0xF000F0));
		return font.draws;
	}
}
