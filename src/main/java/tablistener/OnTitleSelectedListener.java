package tablistener;

/** Set on an explanation tab title (ModernArticleTitle): while set, a selected title shows its background. */
public interface OnTitleSelectedListener {
}
