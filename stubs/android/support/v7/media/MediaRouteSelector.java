package android.support.v7.media;

/**
 * Stand-in for the support library's MediaRouteSelector (mediarouter-v7, not served): what a route
 * must support. No route is ever found (see MediaRouter), so the categories are not kept.
 */
public final class MediaRouteSelector {

	public static final class Builder {
		public Builder addControlCategory(String category) {
			return this;
		}

		public MediaRouteSelector build() {
			return new MediaRouteSelector();
		}
	}
}
