/*
 * Factory that builds a LibraryVersion when the container creates the component. It fetches the
 * Context from the container, asks the VersionProvider for a version string and pairs it with the
 * fixed library name.
 */
package libraries;

import android.content.Context;

import components.DependencyContainer;
import components.InstanceFactory;

public final class LibraryVersionComponent implements InstanceFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(DependencyContainer container) {
        // If resolveVersion returns null, the LibraryVersion constructor throws
        // NullPointerException with "Null version".
        Context context = container.get(Context.class);
        String version = this.versionProvider.resolveVersion(context);
        return new LibraryVersion(this.libraryName, version);
    }
}
