/*
 * Supplies the four pages of a swipeable keyboard: two emoji pages, an alphabet page and a
 * numbers-and-symbols page. Each layout binding is inflated once, cached in its own field, and
 * reattached to the pager's container whenever its page is instantiated. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged destroys and re-instantiates every page, so a
 * changed settings.fractionKeys selects the other alphabet layout. newCaps pushes a new caps state
 * into the bindings that already exist and stores it for bindings created later.
 */
package tk.velsato.kotlin.wkeyboard

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardEmoji0Binding
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardEmoji1Binding
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionAlphabetBinding
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardFractionNumbersAndSpecBinding
import tk.velsato.kotlin.wkeyboard.databinding.WKeyboardNormalAlphabetBinding

import wkl.inflateBinding

/**
 * capsOn and settings are read each time a page is instantiated, so assigning them only affects
 * pages built afterwards unless newCaps is used or the data set is reported as changed.
 */
class WKeyboardKeysAdapter(private val inflater: LayoutInflater,
                           var capsOn: Boolean,
                           val gestureDetector: ButtonGestureDetector,
                           var settings: BindingSettings) : PagerAdapter() {

    /**
     * Each binding stays null until its type is first requested and is then reused, so each layout
     * has at most one view.
     */
    private var keyboardEmoji0Binding: WKeyboardEmoji0Binding? = null
    private var keyboardEmoji1Binding: WKeyboardEmoji1Binding? = null
    private var keyboardFractionAlphabetBinding: WKeyboardFractionAlphabetBinding? = null
    private var keyboardFractionNumbersAndSpecBinding: WKeyboardFractionNumbersAndSpecBinding? = null
    private var keyboardNormalAlphabetBinding: WKeyboardNormalAlphabetBinding? = null

    /**
     * Fixed page count; instantiateItem throws for any position outside 0 to 3.
     */
    override fun getCount() = 4

    /**
     * Positions 0 and 1 map to EMOJI_1 and EMOJI_0, in that order. Position keyboardMainIndex (2)
     * is the alphabet page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (position) {
            0 -> getKeyboardByType(KeyboardType.EMOJI_1, container)
            1 -> getKeyboardByType(KeyboardType.EMOJI_0, container)
            // settings.fractionKeys is checked on every instantiation, so both alphabet bindings
            // may end up cached if the setting changes, but only one is attached at a time.
            keyboardMainIndex -> if (settings.fractionKeys) {
                getKeyboardByType(KeyboardType.FRACTION_ALPHABET, container)
            } else {
                getKeyboardByType(KeyboardType.NORMAL_ALPHABET, container)
            }
            3 -> getKeyboardByType(KeyboardType.FRACTION_NUMBER_AND_SPEC, container)
            else -> throw RuntimeException("?")
        }
    }

    // Pages are always rebuilt on notifyDataSetChanged
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * getKeyboardByType returns the root view itself as the page key, so an identity-style
     * comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view; the cached binding survives and the same view is re-added on the
        // next instantiation.
        container.removeView(`object` as View)
    }

    /**
     * Lazily inflates the binding for the type, copies the current gesture detector and caps state
     * into it, attaches its root to the container and returns that root. Calling it always adds
     * the view to the given container as a side effect.
     */
    fun getKeyboardByType(type: KeyboardType, container: ViewGroup): View {
        return when (type) {
            KeyboardType.EMOJI_0 -> {
                if (keyboardEmoji0Binding == null) {
                    keyboardEmoji0Binding = inflateBinding(inflater, R.layout.w_keyboard_emoji_0, container)
                }

                // Reassigned on every call, even for a cached binding, so a reused page reflects
                // the adapter's current values.
                keyboardEmoji0Binding!!.gDetector = gestureDetector
                keyboardEmoji0Binding!!.capsOn = capsOn
                attachToContainer(keyboardEmoji0Binding!!.root, container)
            }
            KeyboardType.EMOJI_1 -> {
                if (keyboardEmoji1Binding == null) {
                    keyboardEmoji1Binding = inflateBinding(inflater, R.layout.w_keyboard_emoji_1, container)
                }

                keyboardEmoji1Binding!!.gDetector = gestureDetector
                keyboardEmoji1Binding!!.capsOn = capsOn
                attachToContainer(keyboardEmoji1Binding!!.root, container)
            }

            KeyboardType.FRACTION_ALPHABET -> {
                if (keyboardFractionAlphabetBinding == null) {
                    keyboardFractionAlphabetBinding = inflateBinding(inflater,
                            R.layout.w_keyboard_fraction_alphabet,
                            container)
                }

                keyboardFractionAlphabetBinding!!.gDetector = gestureDetector
                keyboardFractionAlphabetBinding!!.capsOn = capsOn
                attachToContainer(keyboardFractionAlphabetBinding!!.root, container)
            }

            KeyboardType.FRACTION_NUMBER_AND_SPEC -> {
                if (keyboardFractionNumbersAndSpecBinding == null) {
                    keyboardFractionNumbersAndSpecBinding = inflateBinding(inflater,
                            R.layout.w_keyboard_fraction_numbers_and_spec,
                            container)
                }

                keyboardFractionNumbersAndSpecBinding!!.gDetector = gestureDetector
                keyboardFractionNumbersAndSpecBinding!!.capsOn = capsOn
                attachToContainer(keyboardFractionNumbersAndSpecBinding!!.root, container)
            }
            KeyboardType.NORMAL_ALPHABET -> {
                if (keyboardNormalAlphabetBinding == null) {
                    keyboardNormalAlphabetBinding = inflateBinding(inflater,
                            R.layout.w_keyboard_normal_alphabet,
                            container)
                }
                keyboardNormalAlphabetBinding!!.gDetector = gestureDetector
                attachToContainer(keyboardNormalAlphabetBinding!!.root, container)
            }
        }
    }

    // Detaches a reused keyboard view from its old parent before adding it to the container
    private fun attachToContainer(root: View, container: ViewGroup): View {
        // A View can have only one parent, and addView throws IllegalStateException for a view
        // that still has one, for example when the pager instantiates a page before the earlier
        // copy has been destroyed.
        if (root.parent != null) {
            (root.parent as ViewGroup).removeView(root)
        }
        container.addView(root)
        return root
    }

    /**
     * Stores the value for pages inflated later, then updates each existing binding.
     * executePendingBindings applies the change immediately instead of on the next frame. Bindings
     * that are still null are skipped.
     */
    fun newCaps(capsON: Boolean) {
        capsOn = capsON
        keyboardEmoji0Binding?.apply {
            capsOn = capsON
            executePendingBindings()
        }
        keyboardEmoji1Binding?.apply {
            capsOn = capsON
            executePendingBindings()
        }
        keyboardFractionAlphabetBinding?.apply {
            capsOn = capsON
            executePendingBindings()
        }
        keyboardFractionNumbersAndSpecBinding?.apply {
            capsOn = capsON
            executePendingBindings()
        }
    }

    /**
     * Identifies each layout. Page 0 shows EMOJI_1 and page 1 shows EMOJI_0, so the enum order
     * does not match the page order.
     */
    enum class KeyboardType {
        EMOJI_0,
        EMOJI_1,
        FRACTION_ALPHABET,
        FRACTION_NUMBER_AND_SPEC,
        NORMAL_ALPHABET
    }

    /**
     * The alphabet page's position, which instantiateItem reads too.
     */
    val keyboardMainIndex get() = 2

}
