/*
 * Maps the app's data-binding layouts to their generated binding classes and back. getDataBinder
 * takes a layout resource id and an inflated root view, checks that the view's tag is the one tag
 * that layout accepts, and builds the matching binding object. getLayoutId does the reverse lookup
 * from a tag string to a layout id. convertBrIdToString turns a numeric property id into its name
 * using a static table. Each layout's tag, of the form "layout/<name>_0", appears in both
 * getDataBinder and getLayoutId, so adding or renaming a layout means editing both switches in
 * step.
 */
package android.databinding;

import android.view.View;

import tk.velsato.kotlin.wkeyboard.R;
import tk.velsato.kotlin.wkeyboard.databinding.MainSettingsFragmentBinding;
import tk.velsato.kotlin.wkeyboard.databinding.SuggestionItemBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyDualBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyNormalBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeySimpleBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboard2Binding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardBackupBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardEmoji0Binding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardEmoji1Binding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionAlphabetBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionKeyBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionNumbersAndSpecBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardKeyDualBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardLatinLeftBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardLatinRightBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardNormalAlphabetBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardNumericBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardSpecialBinding;
import tk.velsato.kotlin.wkeyboard.databinding.WSimpleKeyBinding;

/**
 * Holds no instance state; every answer comes from the switch statements below and the static name
 * table, so separate instances behave identically.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }
  /**
   * Picks a case by exact layout id, then checks the root view's tag before building a binding.
   * For example, R.layout.w_keyboard_numeric with a view tagged "layout/w_keyboard_numeric_0"
   * returns a new WKeyboardNumericBinding. The same id with any other tag throws, and an id that
   * no case lists returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case handles one layout and follows the same three steps: read the tag, reject a null
    // tag, then compare the tag against that layout's single accepted string.
    switch(layoutId) {
      case  R.layout.main_settings_fragment: {
        // The tag is read from the root view passed in, so the caller must pass the view inflated
        // from the layout named by layoutId, not a child view.
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag throws a plain RuntimeException, while a wrong tag throws
          // IllegalArgumentException below. Code that catches only IllegalArgumentException
          // therefore still sees the null-tag failure.
          throw new RuntimeException("view must have a tag");
        }
        // The constant is the receiver of equals, so a tag that is not a String simply fails the
        // match and reaches the IllegalArgumentException instead of failing some other way.
        if("layout/main_settings_fragment_0".equals(tag)) {
          return new MainSettingsFragmentBinding(bindingComponent, view);
        }
        // The message includes the received tag. For example, passing R.layout.w_keyboard with a
        // view tagged "layout/w_keyboard_2_0" fails here and reports "layout/w_keyboard_2_0",
        // which shows which layout the view actually came from.
        throw new IllegalArgumentException("The tag for main_settings_fragment is invalid. Received: " + tag);
      }
      case  R.layout.suggestion_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/suggestion_item_0".equals(tag)) {
          return new SuggestionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for suggestion_item is invalid. Received: " + tag);
      }
      case  R.layout.w_key_dual: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_key_dual_0".equals(tag)) {
          return new WKeyDualBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_key_dual is invalid. Received: " + tag);
      }
      case  R.layout.w_key_normal: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_key_normal_0".equals(tag)) {
          return new WKeyNormalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_key_normal is invalid. Received: " + tag);
      }
      case  R.layout.w_key_simple: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_key_simple_0".equals(tag)) {
          return new WKeySimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_key_simple is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_0".equals(tag)) {
          return new WKeyboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard is invalid. Received: " + tag);
      }
      // Distinct from the w_keyboard case above: "layout/w_keyboard_0" and "layout/w_keyboard_2_0"
      // each match only their own layout id.
      case  R.layout.w_keyboard_2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_2_0".equals(tag)) {
          return new WKeyboard2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_2 is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_backup: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_backup_0".equals(tag)) {
          return new WKeyboardBackupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_backup is invalid. Received: " + tag);
      }
      // The layout name already ends in "_0", so with the tag suffix added the accepted string
      // ends in "_0_0"; dropping either suffix makes the match fail.
      case  R.layout.w_keyboard_emoji_0: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_emoji_0_0".equals(tag)) {
          return new WKeyboardEmoji0Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_emoji_0 is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_emoji_1: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_emoji_1_0".equals(tag)) {
          return new WKeyboardEmoji1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_emoji_1 is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_fraction_alphabet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_fraction_alphabet_0".equals(tag)) {
          return new WKeyboardFractionAlphabetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_fraction_alphabet is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_fraction_key: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_fraction_key_0".equals(tag)) {
          return new WKeyboardFractionKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_fraction_key is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_fraction_numbers_and_spec: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_fraction_numbers_and_spec_0".equals(tag)) {
          return new WKeyboardFractionNumbersAndSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_fraction_numbers_and_spec is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_key: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_key_0".equals(tag)) {
          return new WKeyboardKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_key is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_key_dual: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_key_dual_0".equals(tag)) {
          return new WKeyboardKeyDualBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_key_dual is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_latin_left: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_latin_left_0".equals(tag)) {
          return new WKeyboardLatinLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_latin_left is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_latin_right: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_latin_right_0".equals(tag)) {
          return new WKeyboardLatinRightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_latin_right is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_normal_alphabet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_normal_alphabet_0".equals(tag)) {
          return new WKeyboardNormalAlphabetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_normal_alphabet is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_numeric: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_numeric_0".equals(tag)) {
          return new WKeyboardNumericBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_numeric is invalid. Received: " + tag);
      }
      case  R.layout.w_keyboard_special: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_keyboard_special_0".equals(tag)) {
          return new WKeyboardSpecialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_keyboard_special is invalid. Received: " + tag);
      }
      case  R.layout.w_simple_key: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/w_simple_key_0".equals(tag)) {
          return new WSimpleKeyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for w_simple_key is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches none of the cases. The caller gets null rather than an
    // exception, so a null result means the layout is not in this mapper.
    return null;
  }

  /**
   * Returns null whatever it is given, so no layout in this mapper can be bound through the
   * array-of-roots form. Only the single-view overload above produces bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same answer, 0, as an unknown tag. Android resource ids are never 0, so
    // 0 works as the "not found" value.
    if (tag == null) {
      return 0;
    }
    // A String switch matches whole strings exactly, so the order of cases has no effect. For
    // example, "layout/w_key_dual_0" returns R.layout.w_key_dual, but "layout/w_key_dual" without
    // the suffix falls through to 0.
    switch(tag) {
      case "layout/w_keyboard_latin_left_0":
        return  R.layout.w_keyboard_latin_left;
      case "layout/w_keyboard_key_0":
        return  R.layout.w_keyboard_key;
      case "layout/w_keyboard_backup_0":
        return  R.layout.w_keyboard_backup;
      case "layout/w_keyboard_2_0":
        return  R.layout.w_keyboard_2;
      case "layout/w_keyboard_emoji_0_0":
        return  R.layout.w_keyboard_emoji_0;
      case "layout/w_keyboard_emoji_1_0":
        return  R.layout.w_keyboard_emoji_1;
      case "layout/w_keyboard_numeric_0":
        return  R.layout.w_keyboard_numeric;
      case "layout/w_keyboard_key_dual_0":
        return  R.layout.w_keyboard_key_dual;
      case "layout/w_keyboard_0":
        return  R.layout.w_keyboard;
      case "layout/w_keyboard_normal_alphabet_0":
        return  R.layout.w_keyboard_normal_alphabet;
      case "layout/w_keyboard_special_0":
        return  R.layout.w_keyboard_special;
      case "layout/w_key_simple_0":
        return  R.layout.w_key_simple;
      case "layout/w_keyboard_fraction_numbers_and_spec_0":
        return  R.layout.w_keyboard_fraction_numbers_and_spec;
      case "layout/w_key_dual_0":
        return  R.layout.w_key_dual;
      case "layout/w_keyboard_latin_right_0":
        return  R.layout.w_keyboard_latin_right;
      case "layout/main_settings_fragment_0":
        return  R.layout.main_settings_fragment;
      case "layout/w_keyboard_fraction_key_0":
        return  R.layout.w_keyboard_fraction_key;
      case "layout/w_simple_key_0":
        return  R.layout.w_simple_key;
      case "layout/w_keyboard_fraction_alphabet_0":
        return  R.layout.w_keyboard_fraction_alphabet;
      case "layout/w_key_normal_0":
        return  R.layout.w_key_normal;
      case "layout/suggestion_item_0":
        return  R.layout.suggestion_item;
      // Unmatched tags leave the switch here and return 0 below, the same result as the null-tag
      // check.
      default:
        break;
    }
    return 0;
  }
  /**
   * The id is used directly as an index into the name table: 0 gives "_all", 5 gives "capsON", 6
   * gives "capsOn" and 16 gives "valueB". Anything outside 0 to 16, such as -1 or 17, returns
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked so that a negative or oversized id returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * As a nested static class, its array is built when the class is first used, which is the first
   * in-range check in convertBrIdToString, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * A name's position is its numeric id. The entries sort case-sensitively by character code, so
     * "_all" comes first and "capsON" comes before "capsOn", because uppercase letters sort before
     * lowercase ones. Inserting or removing a name moves every later name to a different id.
     */
    static String[] sKeys = new String[] {
      "_all",
      "addExtraPadding",
      "bItem",
      "bSettings",
      "callback",
      "capsON",
      "capsOn",
      "fraction",
      "gDetector",
      "isEmoji",
      "showSuggestions",
      "val",
      "valA",
      "valB",
      "value",
      "valueA",
      "valueB"
    };
  }
}
