// Stand-in for the game host: FML loading the mod, and a player's actions as the game performs them.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.*;

public final class Host {
    public final IEventBus modBus = BusBuilder.builder().build();
    public final MinecraftServer server;

    private Host(Class<?> modClass, Dist dist) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().add(modId);
        Bootstrap.bootStrap();
        NeoForgeRegistries.ATTACHMENT_TYPES.getClass();
        for (Class<?> c : modClasses(modClass)) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry.key(), registry));
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        server = new MinecraftServer();
    }

    /** Loads the mod on the given side, with the other mods counted as loaded. */
    public static Host load(Class<?> modClass, Dist dist, String... otherMods) {
        for (String id : otherMods) ModList.get().add(id);
        try {
            return new Host(modClass, dist);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> modClasses(Class<?> modClass) {
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path pkg = root.resolve(modClass.getPackageName().replace('.', '/'));
            try (Stream<Path> files = Files.walk(pkg)) {
                return files.filter(f -> f.toString().endsWith(".class")).<Class<?>>map(f -> {
                    String name = root.relativize(f).toString().replace('/', '.').replace(".class", "");
                    try {
                        return Class.forName(name, false, modClass.getClassLoader());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }).toList();
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public ServerPlayer logIn(ServerLevel level, double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(server, level);
        p.setPos(x, y, z);
        return logIn(p);
    }

    public ServerPlayer logIn(ServerPlayer p) {
        p.level().addFreshEntity(p);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** The player uses the held item; the hand takes the stack handed back. */
    public static InteractionResult useItem(ServerPlayer p, InteractionHand hand) {
        ItemStack stack = p.getItemInHand(hand);
        // The game first returns PASS for a spectator or an item on cooldown; this host skips
        // those checks.
        InteractionResultHolder<ItemStack> r = stack.use(p.level(), p, hand);
        if (r.getObject() != stack)
            p.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, r.getObject());
        return r.getResult();
    }

    /** The main hand used on the block: its item use, then the empty-hand use; sneaking with an item skips both. */
    public static InteractionResult useItemOn(ServerPlayer p, BlockPos pos) {
        ItemStack stack = p.getMainHandItem();
        BlockState state = p.level().getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // In the game, the held item's useOn runs after the block passes or while sneaking; this
        // host never calls it.
        if (p.isSecondaryUseActive() && !stack.isEmpty()) return InteractionResult.PASS;
        ItemInteractionResult r = state.useItemOn(stack, p.level(), p, InteractionHand.MAIN_HAND, hit);
        if (r.consumesAction()) return InteractionResult.SUCCESS;
        if (r != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) return InteractionResult.PASS;
        return state.useWithoutItem(p.level(), p, hit);
    }

    /** The block is removed, then drops what it drops for the held tool. */
    public static boolean destroyBlock(ServerPlayer p, BlockPos pos) {
        ServerLevel level = p.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0) return false;
        BlockEntity be = level.getBlockEntity(pos);
        ItemStack tool = p.getMainHandItem().copy();
        // The game also calls playerWillDestroy first and, outside creative, wears the held tool
        // through mineBlock; this host does neither.
        level.removeBlock(pos, false);
        if (!p.isCreative() && p.hasCorrectToolForDrops(state)) state.getBlock().playerDestroy(level, p, pos, state, be, tool);
        return true;
    }

    /** The player hits the entity with its attack damage. */
    public static boolean attack(ServerPlayer p, Entity target) {
        // A plain hurt with the attribute value; the game's attack also scales by cooldown and
        // adds critical hits, knockback and enchantment damage.
        return target.hurt(p.damageSources().playerAttack(p), (float) p.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tickServer(() -> true); }
}
