/*
 * Returns the owner given at construction, cast to n0.a.a.a.v0.c.m0, each time invoke runs. Types
 * 0 and 1 behave the same, and any other type throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnFieldFunction extends Lambda implements Function0 {

    public final int type;
    public final Object owner;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return (n0.a.a.a.v0.c.m0)this.owner;
            }
            case 1: {
                return (n0.a.a.a.v0.c.m0)this.owner;
            }
        }
        throw null;
    }

    public ReturnFieldFunction(int type, Object owner) {
        super(0);
        this.type = type;
        this.owner = owner;
    }
}
