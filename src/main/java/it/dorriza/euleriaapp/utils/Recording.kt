package it.dorriza.euleriaapp.utils

/** The bytes of a recording read back from its file, in order (FileManager.getData). */
class Recording : ArrayList<Byte>()
