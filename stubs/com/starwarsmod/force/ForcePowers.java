// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.force;

/** The powers the trials grant; valueOf(String) is what gets bound. */
public enum ForcePowers {
    FORCE_STASIS, TUTAMINIS, HEAL, SHIELD, BATTLE_MEDITATION,
    CHOKE, LIGHTNING, DRAIN, FORCE_REPULSE
}
