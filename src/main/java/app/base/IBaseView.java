package app.base;

/**
 * Marker for every contract's view; presenters hold one while it is attached.
 */
public interface IBaseView {
}
