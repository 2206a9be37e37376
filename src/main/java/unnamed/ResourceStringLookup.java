/*
 * Looks up string resources by name in the package that owns ApiUtils.baseResourceId; that package
 * name is resolved once, in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceStringLookup {
	private final Resources resources;
	private final String packageName;

	public ResourceStringLookup(Context context) {
		ApiUtils.checkNotNull(context);
		this.resources = context.getResources();
		this.packageName = this.resources.getResourcePackageName(ApiUtils.baseResourceId);
	}

	public String getStringResource(String name) {
		int identifier = this.resources.getIdentifier(name, "string", this.packageName);
		// getIdentifier gives 0 when no such string exists, which is returned as null rather than
		// throwing.
		return identifier == 0 ? null : this.resources.getString(identifier);
	}
}
