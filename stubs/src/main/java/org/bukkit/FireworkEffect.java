// Stand-in for the Bukkit server API, written for this plug-in: only the members it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FireworkEffect {

    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final Type type;
    private final List<Color> colors;

    private FireworkEffect(Type type, List<Color> colors) {
        this.type = type;
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + colors;
    }

    public static final class Builder {

        private Type type = Type.BALL;
        private final List<Color> colors = new ArrayList<>();

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color... colors) {
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public FireworkEffect build() {
            // This stub builds an effect even with no colour given, unlike Bukkit, which refuses
            // an effect without any colour.
            return new FireworkEffect(type, new ArrayList<>(colors));
        }
    }
}
