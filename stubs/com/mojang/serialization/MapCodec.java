// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<Object, A> factory) {
}
