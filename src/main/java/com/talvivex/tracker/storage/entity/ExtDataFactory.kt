/*
 * Builds an IneExtendedData stamped with the current wall-clock time and the type's nameStr.
 */
package com.talvivex.tracker.storage.entity

class ExtDataFactory {
    companion object {
      fun create(extendedDataType: ExtendedDataType, value: String) : IneExtendedData {
          return IneExtendedData(System.currentTimeMillis(), extendedDataType.nameStr,  value)
      }
    }
}
