package unnamed;

/**
 * The behavior of a view that slides with the scrolling content; buttons anchored to it hide when
 * it moves up past them.
 */
public class SlidingBehavior extends ApiUtils {
}
