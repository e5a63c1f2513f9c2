// The start: plays the host's part with the stand-ins and prints what the mod draws.
import com.lordelix.LordeLixMod;
import com.lordelix.client.LordeLixClient;

import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.EffectAttackProcedure;
import net.mcreator.jujutsucraft.procedures.LightningStrikeProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModLoader;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		ServerLevel level = new ServerLevel();
		ServerPlayer player = new ServerPlayer(level);
		// Technique 7, as ThunderTest checks, lets this player's attacks count and lets the tag be
		// drawn for them.
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).get().PlayerCurseTechnique = 7;
		LivingEntity mob = level.add(new LivingEntity());
		// Six blocks from the player keeps the mob in draw range; ThunderTest finds 48.1 too far.
		mob.x = 6;
		Minecraft minecraft = Minecraft.m_91087_();
		minecraft.f_91073_ = level;
		minecraft.f_91074_ = player;
		// Loading constructs the @Mod class and puts the client class's listeners on the event
		// bus, so the tick that follows reaches them.
		ModLoader.load(LordeLixMod.class);
		ModLoader.load(LordeLixClient.class);
		minecraft.tick();
		// In ThunderTest, 3.5 draws a part-filled bar and a NEED row, while 5 and more read
		// LIGHTNING READY.
		for (double thunder : new double[] { 3.5, 6.6 })
		{
			mob.getPersistentData().putDouble("Thunder", thunder);
			// The procedure here only runs the mod's return handlers, which send the mob's Thunder
			// value to the client side.
			EffectAttackProcedure.execute(level, mob, player);
			minecraft.tick();
			print(minecraft, mob);
		}
		mob.alive = false;
		// With the mob dead, the strike clears its value and no tag is drawn, so the last print
		// gives 0 draws.
		LightningStrikeProcedure.execute(level, mob.x, mob.y, mob.z, player);
		print(minecraft, mob);
	}

	private static void print(Minecraft minecraft, LivingEntity mob)
	{
		List<Font.Draw> draws = minecraft.renderNameTag(mob);
		// Each row is drawn three times: the normal pass is printed.
		draws.stream().filter(draw -> draw.mode() == Font.DisplayMode.NORMAL).forEach(draw -> System.out.println(draw.text()));
		System.out.println(draws.size() + " draws");
	}
}
