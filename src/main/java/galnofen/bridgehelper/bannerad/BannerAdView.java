package galnofen.bridgehelper.bannerad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import galnofen.android.util.annotations.AsurClass;
import galnofen.bridgehelper.Bridge;

/**
 * Holds a banner's View for native code: show() puts it over the current activity's content at its
 * position, remove() takes it off. A new one takes the ad's View from the one before.
 */
@AsurClass
public class BannerAdView extends FrameLayout
{
    public BannerAdView(View adView)
    {
        super(adView.getContext());
        // A View can have only one parent, and addView throws for a child that already has one.
        // Detaching it here lets a new holder take over from the old.
        if (adView.getParent() != null)
            ((ViewGroup)adView.getParent()).removeView(adView);
        addView(adView);
    }

    public void show()
    {
        // Each call adds this view again, so call remove first when it is already shown; adding a
        // view that has a parent throws.
        Bridge.getActivity().addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void remove()
    {
        if (getParent() != null)
            ((ViewGroup)getParent()).removeView(this);
    }

    public void setPosition(int x, int y)
    {
        // Pixels within the parent that show() adds this view to.
        setX(x);
        setY(y);
    }
}
