package error

/** The media format detector the serializer factory hands out for index 19 (it keeps no state). */
class FormatDetector
