/*
 * Keeps a client-side map from entity UUID to a synced thunder stack count, and draws that count
 * as a three-line indicator above the name tags of living entities. Packets feed values in through
 * applyThunderSync. onClientTick empties the map when the level changes or no player is present,
 * and drops entries that have not been refreshed for two minutes. onRenderNameTag reads the map,
 * refreshes the timestamp of each entry it draws and calls renderIndicator, which builds the
 * title, bar and status strings with buildBar and formatStack. The indicator appears only when the
 * local player's capability reports technique 7 in either slot.
 */
package com.lordelix.client;

import com.lordelix.LordeLixMod;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = LordeLixMod.MOD_ID, value = Dist.CLIENT)
public final class LordeLixClient
{
	/**
	 * An entry lives until a sync of zero or less removes it, the level changes, or it goes unseen
	 * for PRUNE_MS.
	 */
	private static final Map<UUID, StackInfo> STACKS = new HashMap<>();
	/**
	 * This is the stack count at which the status switches to the ready text; it is also the bar
	 * cell before which the '|' marker goes.
	 */
	private static final double REQUIRED_STACKS = 5.0D;
	private static final double MAX_DISPLAY_STACKS = 15.0D;
	private static final long PRUNE_MS = 120_000L;
	/**
	 * Holds the level seen on the previous tick; any change, including to or from null, clears all
	 * stacks so UUIDs from another world do not carry over.
	 */
	private static Object lastLevel;

	private LordeLixClient()
	{
	}

	/**
	 * Ignored when no level is loaded. A value of zero or less removes the entry; any other value
	 * is stored as min(15, thunder), so 22.5 is stored as 15, and lastSeenAt is restamped.
	 */
	public static void applyThunderSync(UUID entityId, double thunder)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;
		if (thunder <= 0.0D)
		{
			STACKS.remove(entityId);
			return;
		}
		StackInfo info = STACKS.computeIfAbsent(entityId, id -> new StackInfo());
		info.value = Math.min(MAX_DISPLAY_STACKS, thunder);
		info.lastSeenAt = System.currentTimeMillis();
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event)
	{
		// Runs once per tick, in the END phase only.
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ != lastLevel)
		{
			STACKS.clear();
			lastLevel = minecraft.f_91073_;
		}
		if (minecraft.f_91074_ == null || minecraft.f_91073_ == null)
		{
			STACKS.clear();
			return;
		}
		long now = System.currentTimeMillis();
		Iterator<Map.Entry<UUID, StackInfo>> iterator = STACKS.entrySet().iterator();
		while (iterator.hasNext())
		{
			// Drops entries not refreshed for more than 120 000 ms; name tag rendering refreshes
			// visible entities, so only those no longer drawn expire.
			if (now - iterator.next().getValue().lastSeenAt > PRUNE_MS)
				iterator.remove();
		}
	}

	@SubscribeEvent
	public static void onRenderNameTag(RenderNameTagEvent event)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		Entity entity = event.getEntity();
		if (player == null || minecraft.f_91073_ == null)
			return;
		if (!(entity instanceof LivingEntity) || entity == player || !isKashimo(player))
			return;
		if (!entity.m_6084_() || entity.m_20177_(player) || entity.m_20280_(player) > 2304.0D)
			return;
		double stackCount = getStack(entity);
		// A missing entry reads as 0; values under 0.05 would print as 0, so nothing is drawn.
		if (stackCount < 0.05D)
			return;
		StackInfo info = STACKS.get(entity.m_20148_());
		// Refreshing here keeps the entry from being pruned while it is on screen.
		if (info != null)
			info.lastSeenAt = System.currentTimeMillis();
		renderIndicator(event, entity, stackCount);
	}

	private static boolean isKashimo(Player player)
	{
		// Returns false when the capability is absent.
		return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.map(capability -> capability.PlayerCurseTechnique == 7.0D || capability.PlayerCurseTechnique2 == 7.0D)
				.orElse(false);
	}

	private static double getStack(Entity entity)
	{
		StackInfo info = STACKS.get(entity.m_20148_());
		return info == null ? 0.0D : info.value;
	}

	private static void renderIndicator(RenderNameTagEvent event, Entity entity, double stackCount)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		EntityRenderer<?> renderer = event.getEntityRenderer();
		Font font = renderer.m_114481_();
		PoseStack poseStack = event.getPoseStack();
		MultiBufferSource buffer = event.getMultiBufferSource();
		double displayStack = Math.min(MAX_DISPLAY_STACKS, stackCount);
		// Ready from where formatStack prints 5, so 4.97 does not read "NEED 0 STACKS".
		boolean ready = REQUIRED_STACKS - displayStack < 0.05D;
		String value = formatStack(displayStack);
		String title = "STACKS  " + value + "/" + (int) MAX_DISPLAY_STACKS;
		String bar = buildBar(displayStack);
		// With 3.2 stacks the title is "STACKS  3.2/15" and the status is "NEED 1.8 STACKS"; with
		// 4.96, 5 - 4.96 = 0.04 < 0.05, so the ready text and gold colors are used.
		String status = ready ? "LIGHTNING READY" : "NEED " + formatStack(REQUIRED_STACKS - displayStack) + " STACKS";
		int titleColor = ready ? 0xFFFFF4C2 : 0xFFE8FDFF;
		int barColor = ready ? 0xFFFFD76A : 0xFF67ECFF;
		int statusColor = ready ? 0xFFFFD76A : 0xFFB7F8FF;
		int background = 0xE3050710;
		// Must be matched by the pop at the end so later name tag rendering keeps its transform.
		poseStack.m_85836_();
		// Lifts the origin 0.42 above the entity's m_278726_ height.
		poseStack.m_252880_(0.0F, entity.m_278726_() + 0.42F, 0.0F);
		poseStack.m_252781_(minecraft.m_91290_().m_253208_());
		// Negative X and Y scaling maps text space, where y grows downward, into this frame; rows
		// at -31, -20 and -9 stack 11 units apart above the origin.
		poseStack.m_85841_(-0.024F, -0.024F, 0.024F);
		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		drawCentered(font, Component.m_237113_(title), -31, titleColor, background, matrix, buffer, event.getPackedLight());
		drawCentered(font, Component.m_237113_(bar), -20, barColor, background, matrix, buffer, event.getPackedLight());
		drawCentered(font, Component.m_237113_(status), -9, statusColor, background, matrix, buffer, event.getPackedLight());
		poseStack.m_85849_();
	}

	private static void drawCentered(Font font, Component text, int y, int color, int background, Matrix4f matrix, MultiBufferSource buffer, int packedLight)
	{
		// Centers each row by shifting it left by half its measured width.
		float x = -font.m_92852_(text) / 2.0F;
		// Three passes: a dark copy offset one unit in see-through mode with the background box,
		// the colored text in see-through mode, then the colored text in normal mode with no
		// background.
		font.m_272077_(text, x + 1.0F, y + 1.0F, 0xF0000000, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, background, packedLight);
		font.m_272077_(text, x, y, color, false, matrix, buffer, Font.DisplayMode.SEE_THROUGH, background, packedLight);
		font.m_272077_(text, x, y, color, false, matrix, buffer, Font.DisplayMode.NORMAL, 0, packedLight);
	}

	private static String buildBar(double stackCount)
	{
		// Number of full cells, clamped to 0..15; the 0.001 nudge keeps values like 4.9995 from
		// flooring to 4.
		int filled = Math.max(0, Math.min((int) MAX_DISPLAY_STACKS, (int) Math.floor(stackCount + 0.001D)));
		double partial = stackCount - filled;
		StringBuilder builder = new StringBuilder("[");
		for (int i = 0; i < (int) MAX_DISPLAY_STACKS; i++)
		{
			// The '|' goes before cell 5, so the result is always 18 characters: two brackets, 15
			// cells and the marker.
			if (i == (int) REQUIRED_STACKS)
				builder.append('|');
			// A cell right after the full ones gets '+' when it is at least half filled; 6.6 gives
			// "[#####|#+--------]".
			if (i < filled)
				builder.append('#');
			else if (i == filled && partial >= 0.5D && filled < MAX_DISPLAY_STACKS)
				builder.append('+');
			else
				builder.append('-');
		}
		return builder.append(']').toString();
	}

	private static String formatStack(double stackCount)
	{
		// Values within 0.05 of a whole number print as that integer, so 4.97 gives "5"; other
		// values get one decimal with a locale-independent point, so 4.5 gives "4.5".
		if (Math.abs(stackCount - Math.rint(stackCount)) < 0.05D)
			return Integer.toString((int) Math.round(stackCount));
		return String.format(Locale.ROOT, "%.1f", stackCount);
	}

	/**
	 * Mutable per-entity record; lastSeenAt starts at creation time.
	 */
	private static final class StackInfo
	{
		private double value;
		private long lastSeenAt = System.currentTimeMillis();
	}
}
