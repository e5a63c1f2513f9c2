// Stand-in for Forge's mod loader and the Mixin transformer it runs.
package net.minecraftforge.fml;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.util.Annotations;

public class ModLoader
{
	// Each pair is a target method and a handler injected at its return.
	private static List<Method[]> injections;

	/**
	 * Constructs and registers only the class passed in, unlike Forge, which finds mods and
	 * subscribers by scanning. A subscriber is registered only when its sides include
	 * DistExecutor.dist.
	 */
	public static void load(Class<?> type) throws ReflectiveOperationException
	{
		if (type.isAnnotationPresent(Mod.class))
			type.getConstructor().newInstance();
		Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
		if (subscriber != null && Arrays.asList(subscriber.value()).contains(DistExecutor.dist))
			MinecraftForge.EVENT_BUS.register(type);
	}

	// Called by a stand-in method as it returns: runs the handlers that mixins inject there.
	public static void afterReturn(Class<?> owner, String method, Object... args)
	{
		Object[] withCallback = Arrays.copyOf(args, args.length + 1);
		withCallback[args.length] = new CallbackInfo(method, false);
		try
		{
			if (injections == null)
				readMixinConfigs();
			for (Method[] injection : injections)
			{
				if (injection[0].getDeclaringClass() == owner && injection[0].getName().equals(method))
					injection[1].invoke(null, withCallback);
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void readMixinConfigs() throws Exception
	{
		injections = new ArrayList<>();
		for (var url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF")))
		{
			String configs = new Manifest(url.openStream()).getMainAttributes().getValue("MixinConfigs");
			for (String name : configs == null ? new String[0] : configs.split(","))
			{
				var config = new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream(name.trim()))).getAsJsonObject();
				for (var mixin : config.getAsJsonArray("mixins"))
					readMixin(config.get("package").getAsString() + "." + mixin.getAsString());
			}
		}
	}

	private static void readMixin(String name) throws Exception
	{
		// @Mixin is kept in the class file only.
		ClassNode node = new ClassNode();
		new ClassReader(name).accept(node, ClassReader.SKIP_CODE);
		List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "value");
		for (Method handler : Class.forName(name).getDeclaredMethods())
		{
			Inject inject = handler.getAnnotation(Inject.class);
			// Only RETURN injections are run, and only the first at of each, unlike Mixin, which
			// supports other injection points.
			if (inject == null || !inject.at()[0].value().equals("RETURN"))
				continue;
			for (Type type : targets)
			{
				for (Method target : Class.forName(type.getClassName()).getDeclaredMethods())
				{
					if (!Arrays.asList(inject.method()).contains(target.getName()))
						continue;
					// Mixin refuses a handler whose parameters are not the target's and the callback.
					Class<?>[] expected = Arrays.copyOf(target.getParameterTypes(), target.getParameterCount() + 1);
					expected[expected.length - 1] = CallbackInfo.class;
					if (!Arrays.equals(expected, handler.getParameterTypes()))
						throw new IllegalStateException("Invalid handler " + handler);
					handler.setAccessible(true);
					injections.add(new Method[] { target, handler });
				}
			}
		}
	}
}
