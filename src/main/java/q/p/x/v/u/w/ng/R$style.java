/*
 * Maps style and theme names to identifiers passed where a style resource is expected, such as a
 * theme or dialog style setting. Values ascend from AppTheme at 2132017196 to
 * main_tab_text_selected at 2132018393, with capitalized names first.
 */
package q.p.x.v.u.w.ng;

public final class R$style {
    public static int AppTheme = 2132017196;

    public static int BaseTopDialog = 2132017473;

    public static int BlackBottomSheet = 2132017474;

    public static int BrowserTabContentRounded = 2132017475;

    public static int CustomBottomSheetStyle = 2132017479;

    public static int ImageViewCircle = 2132017512;

    public static int ImageViewRounded = 2132017513;

    public static int ImageViewRounded2 = 2132017514;

    public static int ParseImageRounded = 2132017536;

    public static int PlayVideoTheme = 2132017551;

    public static int SimpleBottomSheet = 2132017631;

    public static int SimpleLoadingDialog = 2132017632;

    public static int main_tab_text_normal = 2132018392;

    public static int main_tab_text_selected = 2132018393;

    private R$style() {}
}
