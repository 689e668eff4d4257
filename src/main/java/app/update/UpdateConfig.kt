package app.update

/** The configuration an update bridge is created with. */
class UpdateConfig
