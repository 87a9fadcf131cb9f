/*
 * Stores one kyber crystal on a shrine block and runs a timed ritual that recolors it: red when
 * bleeding, white when healing, with the path picked by bleeding() from the crystal's current
 * color. A player sets a crystal down with place(). Then begin() either opens a dialogue, whose
 * confirm arrives in handleDialogueCommit(), or calls startRitual() directly, which sets progress
 * to 1 and records the ritualist. tick() advances progress every tick on both sides: it draws
 * particles on the client, and on the server it checks the ritualist, reports progress and applies
 * the result at RITUAL_TICKS. State changes go through sync(), whose update tag carries the
 * crystal and progress to clients.
 */
package com.priraren.shrine;

import com.priraren.compat.StarWarsCompat;
import com.priraren.crystal.Crystals;
import com.priraren.crystal.KyberColor;
import com.priraren.registry.ModBlockEntities;
import com.priraren.registry.ModSounds;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * The shrine holds one crystal. A started ritual runs for 6 seconds; if the
 * ritualist stays close the crystal is healed or bled.
 */
public class KyberShrineBlockEntity extends BlockEntity {

    /**
     * Ritual length in ticks (6 seconds at 20 ticks per second). The server finishes when progress
     * is incremented to this value, so a ritual started at 1 takes 119 server ticks.
     */
    public static final int RITUAL_TICKS = 120;

    /**
     * ItemStack.EMPTY means the shrine is free, which place() requires and which takeBack(),
     * begin(), handleDialogueCommit() and drop() all check for.
     */
    private ItemStack crystal = ItemStack.EMPTY;
    /**
     * Used to look the player up on each server tick, and set back to null whenever the ritual
     * ends or is cancelled.
     */
    private UUID ritualist;
    /**
     * Any positive value marks a running ritual, and begin(), takeBack() and
     * handleDialogueCommit() all refuse to act on it.
     */
    int progress; // ticks into the running ritual, 0 when idle

    public KyberShrineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KYBER_SHRINE.get(), pos, state);
    }

    public ItemStack crystal() { return crystal; }
    public int progress() { return progress; }

    /** What a confirmed ritual would do to the stored crystal. */
    boolean bleeding() {
        // Computed fresh on every call, so once a ritual turns a crystal red the next ritual on it
        // heals it, and a white crystal can be bled again.
        return Crystals.color(crystal) != KyberColor.RED; // bleed anything not red; heal bled ones
    }

    /** A crystal placed by hand onto the altar. */
    boolean place(Player p, ItemStack stack) {
        // Returns false and changes nothing when a crystal is already held or the offered stack
        // isn't a crystal.
        if (!crystal.isEmpty() || !Crystals.isCrystal(stack)) return false;
        // split(1) takes a single item off the player's stack, so with several crystals in hand
        // the rest stay there.
        crystal = stack.split(1);
        level.playSound(null, worldPosition, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1f, 1f);
        // bleeding() runs after the crystal is stored, so the hint names the path for the crystal
        // just placed.
        p.displayClientMessage(Component.literal("§7The crystal rests on the shrine. §fSneak-use §7with an empty hand to "
                + (bleeding() ? "§cbleed it"
                              : "§fheal it") + "§7."), true);
        sync();
        return true;
    }

    /** Take the stored crystal back (only when no ritual is running). */
    void takeBack(ServerPlayer p) {
        // Does nothing while a ritual runs, so the crystal can't leave mid-recolor.
        if (crystal.isEmpty() || progress > 0) return;
        // If the inventory can't take the crystal, it is dropped at the player instead; the slot
        // is cleared either way.
        if (!p.getInventory().add(crystal)) p.drop(crystal, false);
        crystal = ItemStack.EMPTY;
        sync();
    }

    // ------------------------------------------------------------ dialogue

    /** Confirm in the ritual dialogue: start the ritual at the first idle shrine
        near the player holding a crystal for that path. */
    public static void handleDialogueCommit(ServerPlayer sp, boolean bleed) {
        // The search box spans 13 blocks on x and z and 9 on y around the player's block. The
        // first matching shrine in iteration order starts its ritual, and the search stops there.
        BlockPos pos = sp.blockPosition();
        Level level = sp.serverLevel();
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-6, -4, -6),
                pos.offset(6, 4, 6))) {
            if (!(level.getBlockEntity(p) instanceof KyberShrineBlockEntity be)) continue;
            // Skip empty shrines, running ones and crystals of the other path.
            if (be.crystal.isEmpty() || be.progress != 0 || be.bleeding() != bleed) continue;
            // Because of the filter above, the confirmed path equals this shrine's own bleeding()
            // result.
            be.startRitual(sp, bleed);
            return;
        }
    }

    // ------------------------------------------------------------ ritual

    public void startRitual(ServerPlayer p, boolean bleed) {
        ritualist = p.getUUID();
        // Starts at 1 rather than 0 because tick() treats only positive values as a running
        // ritual.
        progress = 1;
        sync();
        level.playSound(null, worldPosition, bleed
                ? ModSounds.CRYSTAL_BLEED.get() : ModSounds.CRYSTAL_HEAL.get(),
                SoundSource.BLOCKS, 1f, 1f);
        p.displayClientMessage(Component.literal(bleed
                ? "§cYou pour your anger into the crystal. Stay close..."
                : "§fYou reach for the crystal's pain and let it go. Stay close..."), true);
    }

    /** Start a ritual for the player, through the dialogue when the Star Wars mod is present. */
    void begin(ServerPlayer p) {
        if (crystal.isEmpty()) {
            p.displayClientMessage(Component.literal("§7Set a kyber crystal on the shrine first."), true);
            return;
        }
        // A second use while a ritual runs is ignored.
        if (progress > 0) return;
        // The alignment brake: restoring a crystal is for someone not lost to
        // the dark side. (Bleeding is always allowed.)
        if (!bleeding() && StarWarsCompat.loaded() && StarWarsCompat.alignment(p) < -30) {
            p.displayClientMessage(Component.literal(
                    "§cThe crystal recoils from you. Only someone not lost to the dark side can heal it."), true);
            return;
        }
        // Start the ritual dialogue...
        if (StarWarsCompat.loaded()) {
            // The dialogue id follows the crystal's current color, so the dialogue offers only the
            // path this shrine can run.
            boolean opened = StarWarsCompat.openDialogue(p, bleeding()
                    ? "kyber_bleeding_ritual"
                    : "kyber_purification_ritual");
            if (opened) return; // the ritual starts on confirm (handleDialogueCommit)
        }
        // ...and when no dialogue opened, start right away.
        startRitual(p, bleeding());
    }

    public static void tick(Level level, BlockPos pos, BlockState state, KyberShrineBlockEntity be) {
        // Runs on both sides; idle shrines return here at once.
        if (be.progress <= 0) return;
        boolean bleed = be.bleeding();
        if (level.isClientSide) {
            // The angle grows 0.3 radians per tick, and i * PI places the second particle opposite
            // the first on a 0.6-block circle. Their height climbs from 1.1 toward about 2.1 as
            // progress nears RITUAL_TICKS.
            double a = be.progress * 0.3;
            for (int i = 0; i < 2; i++) {
                level.addParticle(bleed
                        ? new DustParticleOptions(new Vector3f(0.9f, 0.05f, 0.05f), 1.2f)
                        : ParticleTypes.END_ROD,
                        pos.getX() + 0.5 + Math.cos(a + i * Math.PI) * 0.6,
                        pos.getY() + 1.1 + be.progress / (float) RITUAL_TICKS,
                        pos.getZ() + 0.5 + Math.sin(a + i * Math.PI) * 0.6, 0, 0.02, 0);
            }
            // The client counts progress itself so the spiral keeps moving between syncs; the next
            // server sync overwrites this copy.
            be.progress++;
            return;
        }

        // ---- server ----
        Player p = be.ritualist == null ? null : level.getPlayerByUUID(be.ritualist);
        // A squared distance above 25 means more than 5 blocks from the block centre. A missing,
        // distant or dead ritualist cancels the ritual, leaving the crystal unchanged and the
        // shrine idle.
        if (!(p instanceof ServerPlayer sp) || sp.distanceToSqr(pos.getCenter()) > 25
                || !sp.isAlive()) {
            // The message is sent only when the player was found in this level.
            if (p != null) p.displayClientMessage(Component.literal("§7You let go. The crystal is unchanged."), true);
            be.progress = 0;
            be.ritualist = null;
            be.sync();
            return;
        }

        if (be.progress % 20 == 0) { // progress actionbar, once a second
            // Runs at progress 20, 40, 60, 80 and 100, giving 16, 33, 50, 66 and 83 percent; the
            // cap keeps the value below 100.
            int pct = Math.min(99, be.progress * 100 / RITUAL_TICKS);
            sp.displayClientMessage(Component.literal((bleed ? "§cBleeding crystal... " : "§fPurifying crystal... ") + pct + "%"), true);
        }
        // Plays at progress 30, 60 and 90. When bleeding, the pitch rises through 0.75, 0.9 and
        // 1.05.
        if (be.progress % 30 == 0) {
            level.playSound(null, pos, bleed ? SoundEvents.SCULK_SHRIEKER_SHRIEK
                            : SoundEvents.BEACON_AMBIENT, SoundSource.BLOCKS,
                    0.6f, bleed ? 0.6f + be.progress / 200f : 1.4f);
        }
        // The increment comes after the checks above, so they see the value before this tick's
        // step.
        if (++be.progress < RITUAL_TICKS) return;

        // ---- finish ----
        be.crystal = Crystals.recolor(be.crystal, bleed ? KyberColor.RED : KyberColor.WHITE);
        be.progress = 0;
        be.ritualist = null;
        be.sync();

        sp.giveExperienceLevels(3); // reward for finishing the ritual in either direction
        if (bleed) {
            // 20 * 60 ticks is one minute of Strength at amplifier 0, flagged ambient, with
            // particles hidden and the icon shown.
            sp.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 20 * 60, 0, true, false, true));
            level.playSound(null, pos, ModSounds.CRYSTAL_BLEED.get(), SoundSource.BLOCKS, 1f, 1f);
            ((ServerLevel) level).sendParticles(new DustParticleOptions(new Vector3f(1f, 0f, 0f), 2f),
                    pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, 40, 0.3, 0.3, 0.3, 0);
            // Bleeding lowers alignment by 25; healing below raises it by 20.
            StarWarsCompat.shiftAlignment(sp, -25, "bled a kyber crystal");
            StarWarsCompat.record(sp, "kyber_bled", 1);
            sp.sendSystemMessage(Component.literal("§cThe crystal screams. Then it bleeds red. Then it goes quiet, and it obeys."));
        } else {
            sp.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20 * 60, 0, true, false, true));
            level.playSound(null, pos, ModSounds.CRYSTAL_HEAL.get(), SoundSource.BLOCKS, 1f, 1.4f);
            ((ServerLevel) level).sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5,
                    pos.getY() + 1.2, pos.getZ() + 0.5, 40, 0.3, 0.3, 0.3, 0.05);
            StarWarsCompat.shiftAlignment(sp, 20, "healed a bled kyber crystal");
            StarWarsCompat.record(sp, "kyber_healed", 1);
            sp.sendSystemMessage(Component.literal("§fThe red drains away. What is left is white, and calm."));
        }
    }

    // ------------------------------------------------------------ misc

    /** Drop the stored crystal into the world. */
    void drop() {
        // Does nothing when the shrine is empty or not yet placed in a level; otherwise it spawns
        // the stack above the block centre.
        if (!crystal.isEmpty() && level != null) {
            Containers.dropItemStack(level, worldPosition.getX() + 0.5,
                    worldPosition.getY() + 1, worldPosition.getZ() + 0.5, crystal);
        }
    }

    private void sync() {
        // setChanged marks the block entity for saving, and sendBlockUpdated with flag 3 makes
        // watching clients receive getUpdatePacket().
        setChanged();
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider r) {
        super.saveAdditional(tag, r);
        // The key is left out when the shrine is empty, and loadAdditional reads a missing key as
        // EMPTY.
        if (!crystal.isEmpty()) tag.put("Crystal", crystal.save(r));
        tag.putInt("Progress", progress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider r) {
        super.loadAdditional(tag, r);
        crystal = tag.contains("Crystal") ? ItemStack.parseOptional(r, tag.getCompound("Crystal")) : ItemStack.EMPTY;
        // A missing Progress key reads as 0, so the shrine loads idle.
        progress = tag.getInt("Progress");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider r) {
        CompoundTag tag = new CompoundTag();
        // Reuses the save format so the client gets the crystal and the progress that its own tick
        // branch uses.
        saveAdditional(tag, r);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // create(this) fills the packet from getUpdateTag().
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
