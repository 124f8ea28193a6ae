import com.dalvebex.racing.dd.R;

/** A caller reading ids through the app's R and the library's R. */
public class Example {
	public static void main(String[] args) {
		System.out.printf("layout.activity_main      0x%08x%n", R.layout.activity_main);
		System.out.printf("string.app_name           0x%08x%n", R.string.app_name);
		// The index constant selects the attribute id held at that slot of the array.
		System.out.printf("SignInButton_colorScheme  0x%08x%n",
				R.styleable.SignInButton[R.styleable.SignInButton_colorScheme]);
		System.out.printf("library string.app_name   0x%08x%n", com.google.android.gms.plus.R.string.app_name);
	}
}
