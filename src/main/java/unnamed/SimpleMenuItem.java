/*
 * A MenuItem that keeps its values in plain fields and hands them back, with no menu behind it to
 * react to changes. Setters store a value and return this for chaining. Resource setters resolve
 * the id through the context and then go through the value setter. The sub-menu, action-view,
 * action-provider and listener methods accept their input and drop it, and their getters report
 * nothing: null or false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A menu item that stands alone, outside any menu: it only holds what is set on it. It has no sub
 * menu and no action view.
 */
public final class SimpleMenuItem implements MenuItem {
    /**
     * Used only to resolve title and icon resource ids.
     */
    private final Context context;
    private final int groupId;
    private final int itemId;
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private Intent intent;
    /**
     * Both shortcuts stay char 0 until set.
     */
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    /**
     * Items start visible and enabled, and neither checkable nor checked.
     */
    private boolean visible = true;
    private boolean enabled = true;

    public SimpleMenuItem(Context context, int groupId, int itemId, int categoryOrder, int order,
            CharSequence title) {
        this.context = context;
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public MenuItem setTitle(CharSequence newTitle) {
        title = newTitle;
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // getText keeps any styling of the resource; an unknown id makes the context throw
        // Resources.NotFoundException.
        return setTitle(context.getText(titleRes));
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence newTitle) {
        // Setting null here brings back the fallback to the title.
        titleCondensed = newTitle;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title while no condensed title is set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable newIcon) {
        icon = newIcon;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Loads the drawable for the context's theme and stores the result as it is.
        return setIcon(context.getDrawable(iconRes));
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public MenuItem setIntent(Intent newIntent) {
        intent = newIntent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        numericShortcut = numericChar;
        // The letter is lowercased on the way in, so setShortcut('1', 'Q') stores '1' and 'q'.
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        // Leaves the alphabetic shortcut as it was.
        numericShortcut = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean isCheckable) {
        checkable = isCheckable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public MenuItem setChecked(boolean isChecked) {
        // Stored even when the item isn't checkable; the two flags are independent here.
        checked = isChecked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuItem setVisible(boolean isVisible) {
        visible = isVisible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public MenuItem setEnabled(boolean isEnabled) {
        enabled = isEnabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean hasSubMenu() {
        // Always false, matching getSubMenu returning null.
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    /** Outside a menu nothing would call the listener, so it isn't kept. */
    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // The view is not kept, so getActionView still returns null.
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        // There is no action view to expand, so this reports that nothing changed.
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        // Dropped like the click listener, since no expand or collapse ever happens.
        return this;
    }
}
