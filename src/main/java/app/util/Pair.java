/*
 * Mutable two-field holder with value equality through ObjectsCompat; hashCode XORs the field
 * hashes and treats null as 0.
 */
package app.util;

public class Pair<F, S> {

    public F first;

    public S second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair) o;
        if (!ObjectsCompat.equal(p.first, this.first) || !ObjectsCompat.equal(p.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // XOR makes swapped values collide, so (a, b) and (b, a) hash the same; for example,
        // fields that both hash to 7 give 0.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
