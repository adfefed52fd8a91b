;; Scores a single file for command-line use. Content is read from a path or stdin, and a review is
;; produced only when the file's language has rules and the content is non-blank with no line over
;; 350 characters. The scoring review is then shaped into a name, a rounded score and a pruned
;; review list. The namespace also maps line numbers to the functions that enclose them, capped at
;; ten by default.
(ns ixravan.devtools.score
  (:require [clojure.string :as string]
            [hotspots-x-ray.recommendations.code-health.refactoring.function-extractor :as function-extractor]
            [hotspots-x-ray.recommendations.code-health.scoring :as scoring]
            [hotspots-x-ray.recommendations.code-health.supported-languages :as supported-languages]))

(defn with-content
  "Score the contents of input"
  [_context {:keys [content] :as file-info}]
  ;; Only the file name and content are used; the context argument is ignored.
  (scoring/review-content (:file-name file-info) content))

(def ^:private default-max-functions 10)

(defn- content-of
  "Get contents from path or stdin"
  [{:keys [path]}]
  (if path
    (slurp path)
    (slurp *in*)))

(defn- extract-functions
  [file-name path line-numbers max-functions]
  (->> (function-extractor/line-numbers->enclosing-functions file-name (content-of {:path path}) line-numbers)
       (take max-functions)
       vec))

(defn enclosing-functions
  [{:keys [file-name path line-no max-functions] :as _opts}]
  ;; line-no may be one number or a nested collection; flatten turns both into a flat sequence,
  ;; e.g. 5 becomes (5). The path stands in as the file name when none is given.
  (extract-functions (or file-name path) path (flatten [line-no]) (or max-functions default-max-functions)))

(defn- prune-review
  [review]
  ;; Keeps only the presentation keys of each review entry.
  (mapv #(select-keys % [:title :category :indication :where :functions]) review))

(defn- ->presentable-score
  "We're now using a code health curve with exponential decay. That means, the closer we
   get to 1.0, the more precision we include.
   To make sure the code health scores are user-friendly, we round everything above 1.1. Once
   we get lower scores, we instead use the full precision so that even minor declines/improvements
   become visble."
  [{:keys [high-resolution-score]}]
  ;; Example: 3.456 times 100 rounds to 346, giving 3.46; 1.05 is returned at full precision.
  (if (< 1.1 high-resolution-score)
    (/ (Math/round (* 100.0 high-resolution-score)) 100.0)
    high-resolution-score))

(defn- scorable?
  [{:keys [path file-name]}]
  (some? (supported-languages/language-rules (or file-name path))))

(def ^:private max-allowed-line-length 350)

(defn valid-content?
  [{:keys [content]}]
  (and (not (string/blank? content))
       ;; Blank or whitespace-only content fails, as does any line longer than 350 characters.
       (every? #(<= (count %) max-allowed-line-length) (string/split-lines content))))

(defn- ->review-return-object
  [score context name-and-content {:keys [include-raw-score]}]
  (cond-> {:name (:file-name name-and-content)
           :score (->presentable-score (:raw-score score))
           :review (prune-review (:review score))}
    (:head-commit context) (assoc :commit (:head-commit context))
    include-raw-score (assoc :raw-score (:raw-score score))))

(defn review
  [context opts]
  (let [name-and-content {:file-name (or (:file-name opts) (:path opts)) :content (content-of opts)}]
    ;; Content is read before these checks; nil is returned for unsupported languages or invalid
    ;; content.
    (when (and (scorable? name-and-content) (valid-content? name-and-content))
      (->review-return-object (with-content context name-and-content) context name-and-content opts))))

(defn- generate-cs-completion-output
  "Use this to generate a string to use in the cs_completion script for --file-type"
  []
  (string/join " " (sort (keys supported-languages/extension->language))))
