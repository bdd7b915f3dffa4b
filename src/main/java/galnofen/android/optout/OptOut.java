package galnofen.android.optout;

import galnofen.android.util.annotations.AsurClass;

/**
 * The user's opt-out of usage, ad and location tracking.
 */
@AsurClass
public class OptOut {
}
