/*
 * Drives the mod end to end: an attack or strike procedure runs the mod's return handlers, which
 * send a Thunder value over the channel, and renderNameTag shows what the client then draws for
 * it. JUnit builds a new instance for each test, so level, player and mob are fresh each time. The
 * Minecraft instance, the event bus and DistExecutor.dist are static and shared by all tests, so
 * join reloads the mod and ticks, and clientStore sets the side back to CLIENT. store skips the
 * server handlers and writes the client value directly, so a test can tell whether a later handler
 * resent: the stored value is replaced only if it did.
 */
package com.lordelix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lordelix.client.LordeLixClient;
import com.lordelix.network.LordeLixNetwork;
import com.lordelix.network.SyncThunderPacket;

import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.EffectAttackProcedure;
import net.mcreator.jujutsucraft.procedures.LightningStrikeProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThunderTest
{
	private final Minecraft minecraft = Minecraft.m_91087_();
	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);
	private final LivingEntity mob = level.add(new LivingEntity());

	@BeforeEach
	void join() throws Exception
	{
		ModLoader.load(LordeLixMod.class);
		ModLoader.load(LordeLixClient.class);
		// Technique 7 in the first slot lets this player's attacks count and lets the tag be drawn
		// for them; whoCounts and nothingDrawn change it to show otherwise.
		technique(player, 7, 0);
		minecraft.f_91073_ = level;
		minecraft.f_91074_ = player;
		// Each test's level is new, and housekeeping shows that a tick after a level change drops
		// stored values, so no test sees values left by another.
		minecraft.tick();
	}

	private static void technique(Player player, double first, double second)
	{
		var variables = player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).get();
		variables.PlayerCurseTechnique = first;
		variables.PlayerCurseTechnique2 = second;
	}

	private void attack(Entity target, double thunder)
	{
		target.getPersistentData().putDouble("Thunder", thunder);
		EffectAttackProcedure.execute(level, target, player);
	}

	private void strike()
	{
		LightningStrikeProcedure.execute(level, 0, 0, 0, player);
	}

	// Sends straight to the client, so that a later send shows by replacing the value.
	private static void store(Entity target, double thunder)
	{
		// The null target works because the channel here ignores it.
		LordeLixNetwork.CHANNEL.send(null, new SyncThunderPacket(target.m_20148_(), thunder));
	}

	// The first row drawn, or "" when nothing is.
	private String title(Entity entity)
	{
		return minecraft.renderNameTag(entity).stream().map(Font.Draw::text).findFirst().orElse("");
	}

	@Test
	void load()
	{
		assertEquals(ResourceLocation.fromNamespaceAndPath("almirion_utilities", "main"), LordeLixNetwork.CHANNEL.name);
		store(mob, 3);
		// A whole number prints without a decimal: 3 shows as 3, not 3.0.
		assertEquals("STACKS  3/15", title(mob));
	}

	@Test
	void attackSync()
	{
		attack(mob, 2.5);
		minecraft.tick();
		assertEquals("STACKS  2.5/15", title(mob));
	}

	@Test
	void indicator()
	{
		store(mob, 3.5);
		List<Font.Draw> draws = minecraft.renderNameTag(mob);
		// Row one: x is minus half the text width, since 14 characters × 6 = 84 and half of that
		// is 42. Each row sits 11 lower than the last, at -31, -20 and -9.
		assertEquals(new Font.Draw("STACKS  3.5/15", -42, -31, 0xFFE8FDFF, Font.DisplayMode.SEE_THROUGH, 0xE3050710), draws.get(1));
		assertEquals(new Font.Draw("STACKS  3.5/15", -42, -31, 0xFFE8FDFF, Font.DisplayMode.NORMAL, 0), draws.get(2));
		// 3.5 gives three # and a +; the | after five cells matches row three turning to LIGHTNING
		// READY at 5, and ten cells follow it up to 15.
		assertEquals(new Font.Draw("[###+-|----------]", -54, -20, 0xFF67ECFF, Font.DisplayMode.NORMAL, 0), draws.get(5));
		// 5 − 3.5 = 1.5 still needed.
		assertEquals(new Font.Draw("NEED 1.5 STACKS", -45, -9, 0xFFB7F8FF, Font.DisplayMode.NORMAL, 0), draws.get(8));
		store(mob, 5);
		assertEquals("LIGHTNING READY", minecraft.renderNameTag(mob).get(8).text());
		// The number is rounded for display, so 4.97 reads 5, while the bar for 4.9999 already has
		// all five cells before the | filled.
		store(mob, 4.97);
		assertEquals("STACKS  5/15", title(mob));
		store(mob, 4.9999);
		assertEquals("[#####|----------]", minecraft.renderNameTag(mob).get(5).text());
	}

	@Test
	void housekeeping()
	{
		store(mob, 3);
		// A tick after the level changes drops stored values, and so does a tick with no player,
		// even once the player is set back.
		minecraft.f_91073_ = new ServerLevel();
		minecraft.tick();
		assertEquals("", title(mob));
		store(mob, 3);
		minecraft.f_91074_ = null;
		minecraft.tick();
		minecraft.f_91074_ = player;
		assertEquals("", title(mob));
	}

	@Test
	void resendThreshold()
	{
		attack(mob, 2.0);
		store(mob, 9);
		// 2.04 is within 0.04 of the 2.0 last sent, so nothing is resent and the stored 9 stays;
		// 2.1 is 0.1 away and is sent.
		attack(mob, 2.04);
		assertEquals("STACKS  9/15", title(mob));
		attack(mob, 2.1);
		assertEquals("STACKS  2.1/15", title(mob));
		// 0 clears the value, so nothing is drawn.
		attack(mob, 0);
		assertEquals("", title(mob));
		store(mob, 9);
		// The server value is still the 0 last sent, so the strike resends nothing and the stored
		// 9 stays.
		strike();
		assertEquals("STACKS  9/15", title(mob));
	}

	@Test
	void whoCounts()
	{
		// Technique 7 in the second slot counts, but 6 in both does not. A plain Player source and
		// a null target change nothing. So only the first attack's 2 shows.
		technique(player, 0, 7);
		attack(mob, 2);
		technique(player, 6, 6);
		attack(mob, 3);
		Player notServer = new Player();
		technique(notServer, 7, 7);
		EffectAttackProcedure.execute(level, mob, notServer);
		EffectAttackProcedure.execute(level, null, player);
		// The viewer needs technique 7 again for the tag to be drawn at all.
		technique(player, 7, 0);
		assertEquals("STACKS  2/15", title(mob));
	}

	@Test
	void strikeResync()
	{
		LivingEntity gone = level.add(new LivingEntity());
		attack(gone, 3);
		attack(mob, 3);
		// Changes the server value without an attack, so only the strike can send the 4.
		mob.getPersistentData().putDouble("Thunder", 4);
		gone.alive = false;
		// gone is dead at the strike, so its value is cleared. Later strikes do not send its
		// server value 3 again, and the stored 9 stays.
		strike();
		gone.alive = true;
		assertEquals("", title(gone));
		assertEquals("STACKS  4/15", title(mob));
		store(gone, 9);
		strike();
		assertEquals("STACKS  9/15", title(gone));
		// A mob no longer in the level is cleared at the next strike.
		level.remove(mob);
		strike();
		assertEquals("", title(mob));
	}

	@Test
	void clientStore()
	{
		// A packet handled while the side is a dedicated server stores nothing. 20 is capped to 15
		// for display, 0 clears the value, and with no client level a packet is not kept.
		DistExecutor.dist = Dist.DEDICATED_SERVER;
		store(mob, 3);
		DistExecutor.dist = Dist.CLIENT;
		assertEquals("", title(mob));
		store(mob, 20);
		assertEquals("STACKS  15/15", title(mob));
		store(mob, 0);
		assertEquals("", title(mob));
		minecraft.f_91073_ = null;
		store(mob, 3);
		minecraft.f_91073_ = level;
		assertEquals("", title(mob));
	}

	@Test
	void nothingDrawn()
	{
		// Nothing is drawn for the viewer itself, for a plain Entity, or for a dead, invisible or
		// 48.1-blocks-away one. A value of 0.04 draws nothing, and nor does any entity once the
		// viewer lacks technique 7.
		LivingEntity dead = new LivingEntity(), invisible = new LivingEntity(), far = new LivingEntity(), faint = new LivingEntity();
		dead.alive = false;
		invisible.invisible = true;
		far.x = 48.1;
		for (Entity entity : List.of(player, new Entity(), dead, invisible, far, faint))
		{
			store(entity, entity == faint ? 0.04 : 3);
			assertEquals("", title(entity));
		}
		store(mob, 3);
		technique(player, 0, 0);
		assertEquals("", title(mob));
	}
}
