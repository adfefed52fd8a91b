;; Small host helpers: detecting Windows from the os.name property and reading environment
;; variables with a fallback value.
(ns ixravan.devtools.os
  (:require [clojure.string :as str]))

(defn is-windows? []
  (str/starts-with? (str/lower-case (System/getProperty "os.name" "")) "windows"))

(defn env-string [env-variable placeholder]
  (or (System/getenv env-variable) placeholder))
