/*
 * Lists the animation modes a caller can choose among; the constants carry no data or behavior.
 */
package animation;

public enum AnimationType
{
	Translate(),
	Scale(),
	FixedBehind(),
	FixedFront(),
	MatchLayout(),
}
