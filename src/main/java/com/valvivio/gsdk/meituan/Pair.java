/*
 * Immutable holder of two values, with null-safe value equality and a matching hash, used here as
 * the return type of the signing-block lookup that PayloadReader unpacks.
 */
package com.valvivio.gsdk.meituan;

final class Pair<A, B> {

    private final A mFirst;
    private final B mSecond;

    /**
     * Private, so instances are built only through of().
     */
    private Pair(A first, B second) {
        mFirst = first;
        mSecond = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means only another Pair can be equal; two null members count as
        // equal.
        if (getClass() != obj.getClass())
            return false;
        @SuppressWarnings("rawtypes")
        Pair other = (Pair) obj;
        if (mFirst == null) {
            if (other.mFirst != null)
                return false;
        } else if (!mFirst.equals(other.mFirst))
            return false;
        if (mSecond == null) {
            if (other.mSecond != null)
                return false;
        } else if (!mSecond.equals(other.mSecond))
            return false;
        return true;
    }

    public A getFirst() {
        return mFirst;
    }

    public B getSecond() {
        return mSecond;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard 31-multiplier combination: two null members give 31*(31*1+0)+0 = 961, matching
        // equals, which treats nulls as equal.
        result = prime * result + ((mFirst == null) ? 0 : mFirst.hashCode());
        result = prime * result + ((mSecond == null) ? 0 : mSecond.hashCode());
        return result;
    }
}
