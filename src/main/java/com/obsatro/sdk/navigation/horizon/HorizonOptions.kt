package com.obsatro.sdk.navigation.horizon

import com.obsatro.sdk.logging.logger.Logger
import com.obsatro.sdk.navigation.horizon.elements.HorizonElementType
import java.util.Objects

/**
 * Options for horizon.
 *
 * @property elementTypes The list of horizon element types to be included in horizon paths.
 * See [HorizonElementType] for details.
 * @property mainPathSearchOptions Main path search options. See [MainPathSearchOptions] for details.
 * @property subPathSearchOptions List of search options for other horizon paths than the main path
 * . See [SubPathSearchOptions] for details.
 * @property numberOfPaths Numbers of horizon paths to be returned. Default value is 1.
 */
@Suppress("FunctionParameterNaming")
class HorizonOptions(
    val elementTypes: List<HorizonElementType>,
    val mainPathSearchOptions: MainPathSearchOptions = MainPathSearchOptions(),
    val subPathSearchOptions: List<SubPathSearchOptions> = emptyList(),
    val numberOfPaths: Int = DEFAULT_NUMBER_OF_PATHS,
) {
    init {
        // An empty list throws IllegalArgumentException, because at least one element type must be
        // requested.
        require(elementTypes.isNotEmpty()) {
            "The list of horizon element types cannot be empty."
        }
        // DEFAULT_NUMBER_OF_PATHS is also the lower bound, so zero or a negative count throws
        // IllegalArgumentException.
        require(numberOfPaths >= DEFAULT_NUMBER_OF_PATHS) {
            "The maximum number of horizon paths cannot be less than $DEFAULT_NUMBER_OF_PATHS."
        }
        // The two mismatches below only log a warning and do not throw. The mapper then sends a
        // single path, and any sub-path options are ignored.
        if (numberOfPaths == DEFAULT_NUMBER_OF_PATHS && subPathSearchOptions.isNotEmpty()) {
            Logger.w(TAG) {
                "Cannot receive any sub-paths because numberOfPaths is $DEFAULT_NUMBER_OF_PATHS, " +
                    "providing at most $DEFAULT_NUMBER_OF_PATHS horizon path."
            }
        } else if (numberOfPaths > DEFAULT_NUMBER_OF_PATHS && subPathSearchOptions.isEmpty()) {
            Logger.w(TAG) {
                "Cannot receive $numberOfPaths paths because subPathSearchOptions is empty, " +
                    "providing at most $DEFAULT_NUMBER_OF_PATHS horizon path."
            }
        }
    }

    /**
     * Compares all four properties, and hashCode hashes the same set, so equal options hash
     * equally. List comparison is order-sensitive, so the same element types in another order are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HorizonOptions
        if (elementTypes != other.elementTypes) return false
        if (mainPathSearchOptions != other.mainPathSearchOptions) return false
        if (subPathSearchOptions != other.subPathSearchOptions) return false
        if (numberOfPaths != other.numberOfPaths) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(elementTypes, mainPathSearchOptions, subPathSearchOptions, numberOfPaths)
    }

    override fun toString(): String {
        return "HorizonOptions(elementTypes=$elementTypes, mainPathSearchOptions=$mainPathSearchOptions, " +
            "subPathSearchOptions=$subPathSearchOptions, numberOfPaths=$numberOfPaths)"
    }

    companion object {
        private val TAG = HorizonOptions::class
        const val DEFAULT_NUMBER_OF_PATHS = 1
    }
}
