/*
 * Builds ComponentSpecs that provide LibraryInfo, with kind set to 1. create wraps a fixed
 * LibraryVersion in a ConstantFactory, built at once so that null arguments throw at spec
 * creation. createForContext declares a Context dependency and defers the version lookup to
 * LibraryVersionComponent.
 */
package libraries;

import android.content.Context;

import components.ComponentDependency;
import components.ComponentSpec;
import components.ConstantFactory;

public final class LibraryVersionComponents {

	public static ComponentSpec<?> create(String libraryName, String version) {
		LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
		ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
		builder.kind = 1;
		builder.factory = new ConstantFactory(libraryVersion);
		return builder.build();
	}

	public static ComponentSpec<?> createForContext(String libraryName, LibraryVersionComponents.VersionProvider<Context> versionProvider) {
		ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
		builder.kind = 1;
		// Matches the container.get(Context.class) call in LibraryVersionComponent.create.
		builder.add(ComponentDependency.of(Context.class));
		builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
		return builder.build();
	}

	public interface VersionProvider<T> {
		String resolveVersion(Context context);
	}

}
