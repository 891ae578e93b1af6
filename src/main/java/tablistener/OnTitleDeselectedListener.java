package tablistener;

/** Set on an explanation tab title (ModernArticleTitle): while set, a deselected title drops its background. */
public interface OnTitleDeselectedListener {
}
