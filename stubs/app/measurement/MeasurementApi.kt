// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package measurement

import android.adservices.measurement.MeasurementManager

/** The attribution-reporting API over the platform's MeasurementManager . */
class MeasurementApi(val manager: MeasurementManager)
