/*
 * Value object holding a library name and a version, both required. Equality compares these two
 * values against any LibraryInfo, not only LibraryVersion, and hashCode mixes the two hashes with
 * the multiplier 1000003.
 */
package libraries;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected at construction with messages naming the field, which lets the
        // getters be marked @Nonnull.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Nonnull
    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @Nonnull
    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LibraryInfo) {
            LibraryInfo that = (LibraryInfo) o;
            return this.getLibraryName().equals(that.getLibraryName()) &&
                    this.getVersion().equals(that.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Start at 1, multiply by 1000003, XOR the name hash, multiply again and XOR the version
        // hash; int overflow simply wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.getLibraryName().hashCode();
        h$ *= 1000003;
        h$ ^= this.getVersion().hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "LibraryVersion{"
                + "libraryName=" + this.getLibraryName() + ", "
                + "version=" + this.getVersion()
                + "}";
    }

}
