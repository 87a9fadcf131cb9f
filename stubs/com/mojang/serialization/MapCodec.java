// Stand-in for DataFixerUpper's MapCodec: here it only keeps how a block is made from its properties.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<Object, A> factory) {
}
