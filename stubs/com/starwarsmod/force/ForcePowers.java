// Stand-in for the optional companion mod (starwarsmod), written from the callers in StarWarsCompat.
package com.starwarsmod.force;

public enum ForcePowers {
    FORCE_STASIS, TUTAMINIS, HEAL, SHIELD, BATTLE_MEDITATION,
    CHOKE, LIGHTNING, DRAIN, FORCE_REPULSE
}
