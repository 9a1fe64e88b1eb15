/*
 * Holds four on/off options in an object that cannot change after it is built, filled in through a
 * mutable Builder. Callers get a Builder from builder(), chain any of its setters, then call
 * build(), which copies the builder's current flags into a new RequestConfig. Every constructor,
 * getter, setter and build() first passes a fixed string to the PreciseLogCat_raven instance
 * before doing its work.
 */
package com.lanrinor.activity.reader;

import com.tencent.mobileqq.PreciseLogCat_raven;

public class RequestConfig
{
    /**
     * These are final and set only in the constructor, so a flag stays false unless its builder
     * setter was called before build().
     */
    private final boolean flagA;
    private final boolean flagB;
    private final boolean flagC;
    private final boolean flagD;

    /**
     * This constructor is package-private and is reached through Builder.build(); it copies each
     * value, so later builder changes never reach a config that was already built.
     */
    RequestConfig(Builder paramBuilder)
    {
        PreciseLogCat_raven.getInstance().logEvent("d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SuxMWHmM7T3Gb7D6So6kynkYwGjlOoiec");
        this.flagA = paramBuilder.flagA;
        this.flagB = paramBuilder.flagB;
        this.flagC = paramBuilder.flagC;
        this.flagD = paramBuilder.flagD;
    }

    public boolean getFlagA()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1Sw+H9za2Irn5Y3tVug7Eyx0OeYopEC2gO");
        return this.flagA;
    }

    public boolean getFlagB()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1Sw+H9za2Irn7MNLvtxVfESe2rM+VSJu8/nivA/P4xVL0=");
        return this.flagB;
    }

    public boolean getFlagC()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1Sw+H9za2Irn4cqY+g6llQiRQKugnhNH47uf7uyDdifCk=");
        return this.flagC;
    }

    public boolean getFlagD()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SeW0PweV0zwMMw51KQaaFjVn+BEBVpRmO");
        return this.flagD;
    }

    /**
     * Each call returns a new builder whose four flags start false, the Java default for boolean
     * fields.
     */
    public static Builder builder()
    {
        PreciseLogCat_raven.getInstance().logEvent("d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SF9t+xMagLmcsvSWmMaqMQA==");
        return new Builder();
    }

    public static class Builder
    {
        /**
         * These are package-private so the RequestConfig constructor can read them directly.
         */
        boolean flagA;
        boolean flagB;
        boolean flagC;
        boolean flagD;

        Builder()
        {
            PreciseLogCat_raven.getInstance().logEvent("d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG74bRRIrRy4GQ+Av9XsTw64");
        }

        /**
         * build() can be called more than once and gives separate snapshots: build(), then
         * setFlagC(), then build() yields one config with flag C false and one with it true.
         */
        public RequestConfig build()
        {
            PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG5aXjahylCRutspkanrBGOZ");
            return new RequestConfig(this);
        }

        /**
         * Each setter takes no argument and can only turn its flag on; calling it twice has no
         * further effect, and the builder has no way to turn a flag back off.
         */
        public Builder setFlagA()
        {
            PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG5ACKqJUUSJSsgxFbm8gycPIoysQg/FzPqeK8D8/jFUvQ==");
            this.flagA = true;
            return this;
        }

        public Builder setFlagB()
        {
            PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG5ACKqJUUSJSsgxFbm8gycPRxQGu1kyIQjArqJixF+XKQ==");
            this.flagB = true;
            return this;
        }

        public Builder setFlagC()
        {
            PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG5ACKqJUUSJSsgxFbm8gycPF3AZjOjZorH4OBhYak6fQS7CGq1gjpVH");
            this.flagC = true;
            return this;
        }

        public Builder setFlagD()
        {
            PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjALqx2b8514a1A/vkAKFx1SiWYSOTrXGG5ACKqJUUSJSnha1sw1kf88m392IP6sEoXMUbHKrspFDQ==");
            this.flagD = true;
            return this;
        }
    }
}
